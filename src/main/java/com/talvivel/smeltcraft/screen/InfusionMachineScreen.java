package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.InfusionMachineMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Energy bar (sprite from v=19) and a 24x15 progress arrow at (80, 35).
 */
public class InfusionMachineScreen extends ProcessingScreen<InfusionMachineMenu> {

    public InfusionMachineScreen(InfusionMachineMenu menu, Inventory playerInventory, Component title) {
        // This texture's energy sprite starts at v=19; the arrow is 24 wide.
        super(menu, playerInventory, title, "infusion_machine", 19, 80, 35, 24, 15);
    }
}
