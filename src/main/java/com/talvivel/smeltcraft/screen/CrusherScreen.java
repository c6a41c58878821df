package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.CrusherMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Energy bar (sprite from v=20) and a 22x15 progress arrow at (80, 35).
 */
public class CrusherScreen extends ProcessingScreen<CrusherMenu> {

    public CrusherScreen(CrusherMenu menu, Inventory playerInventory, Component title) {
        // After the name: energy sprite v, then arrow x, y, width, height.
        super(menu, playerInventory, title, "crusher", 20, 80, 35, 22, 15);
    }
}
