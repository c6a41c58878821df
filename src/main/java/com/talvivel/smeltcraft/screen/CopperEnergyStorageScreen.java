/*
 * Shows the copper storage's GUI from textures/gui/copper_energy_storage.png. The energy bar
 * sprite starts at v=20, and there are no extra gauges.
 */
package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.CopperEnergyStorageMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The storage's energy bar and its charge slot.
 */
public class CopperEnergyStorageScreen extends MachineScreen<CopperEnergyStorageMenu> {

    public CopperEnergyStorageScreen(CopperEnergyStorageMenu menu, Inventory playerInventory, Component title) {
        // The 20 is the top row of the full energy sprite in the texture.
        super(menu, playerInventory, title, "copper_energy_storage", 20);
    }
}
