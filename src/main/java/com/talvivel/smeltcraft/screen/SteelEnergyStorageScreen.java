/*
 * Reuses the shared machine screen unchanged, passing only the steel_energy_storage texture name
 * and 20 as the energy sprite offset, and draws nothing of its own.
 */
package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.SteelEnergyStorageMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The storage's energy bar and its charge slot.
 */
public class SteelEnergyStorageScreen extends MachineScreen<SteelEnergyStorageMenu> {

    public SteelEnergyStorageScreen(SteelEnergyStorageMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "steel_energy_storage", 20);
    }
}
