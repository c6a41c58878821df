package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.DyeMachineMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Energy bar (sprite from v=20) and a 22x15 progress arrow at (80, 35).
 */
public class DyeMachineScreen extends ProcessingScreen<DyeMachineMenu> {

    public DyeMachineScreen(DyeMachineMenu menu, Inventory playerInventory, Component title) {
        // After the name: energy sprite v, then arrow x, y, width, height.
        super(menu, playerInventory, title, "dye_machine", 20, 80, 35, 22, 15);
    }
}
