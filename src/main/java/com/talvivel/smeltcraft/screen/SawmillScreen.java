package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.SawmillMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Energy bar (sprite from v=20) and a 18x18 progress arrow at (83, 34).
 */
public class SawmillScreen extends ProcessingScreen<SawmillMenu> {

    public SawmillScreen(SawmillMenu menu, Inventory playerInventory, Component title) {
        // The arguments are the texture name, the energy sprite's v, then the arrow's x, y, width
        // and height in pixels.
        super(menu, playerInventory, title, "sawmill", 20, 83, 34, 18, 18);
    }
}
