/*
 * Builds the copper energy storage's menu: one charge slot at (80, 35) above the player inventory.
 * Energy is read from synced index 0 and scaled against the block entity's capacity for the bar.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.CopperEnergyStorageBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One charge slot; the only synced value is the stored energy.
 */
public class CopperEnergyStorageMenu extends MachineMenu {

    public CopperEnergyStorageMenu(int id, Inventory playerInv) {
        // This is the client-side constructor. With a null entity, MachineMenu backs the slot with
        // an empty one-slot container, and the one-value holder is filled by the server's sync.
        this(id, playerInv, null, new SimpleContainerData(1));
    }

    public CopperEnergyStorageMenu(int id, Inventory playerInv, CopperEnergyStorageBlockEntity entity, ContainerData data) {
        super(ModMenus.COPPER_ENERGY_STORAGE.get(), id, entity, 1, data, 0, CopperEnergyStorageBlockEntity.MAX_ENERGY);
        addChargeSlot(80, 35);
        addPlayerInventory(playerInv);
    }
}
