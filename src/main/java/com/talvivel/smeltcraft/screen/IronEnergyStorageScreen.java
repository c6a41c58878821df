/*
 * Shows the iron storage's GUI from textures/gui/iron_energy_storage.png. The energy bar sprite
 * starts at v=20, and there are no extra gauges.
 */
package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.IronEnergyStorageMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The storage's energy bar and its charge slot.
 */
public class IronEnergyStorageScreen extends MachineScreen<IronEnergyStorageMenu> {

    public IronEnergyStorageScreen(IronEnergyStorageMenu menu, Inventory playerInventory, Component title) {
        // The 20 is the top row of the full energy sprite in the texture.
        super(menu, playerInventory, title, "iron_energy_storage", 20);
    }
}
