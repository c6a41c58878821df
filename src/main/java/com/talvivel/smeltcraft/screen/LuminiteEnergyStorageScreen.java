/*
 * Shows the luminite storage's GUI from textures/gui/luminite_energy_storage.png. The bar's fill
 * uses the menu's combined two-half energy value.
 */
package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.LuminiteEnergyStorageMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The storage's energy bar and its charge slot.
 */
public class LuminiteEnergyStorageScreen extends MachineScreen<LuminiteEnergyStorageMenu> {

    public LuminiteEnergyStorageScreen(LuminiteEnergyStorageMenu menu, Inventory playerInventory, Component title) {
        // The 20 is the top row of the full energy sprite in the texture.
        super(menu, playerInventory, title, "luminite_energy_storage", 20);
    }
}
