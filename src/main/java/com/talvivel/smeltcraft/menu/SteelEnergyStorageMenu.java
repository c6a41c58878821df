/*
 * Builds the steel energy storage's menu: one charge slot at (80, 35) over the player inventory.
 * The energy bar reads synced index 0 and scales it against
 * SteelEnergyStorageBlockEntity.MAX_ENERGY.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.SteelEnergyStorageBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One charge slot; the only synced value is the stored energy.
 */
public class SteelEnergyStorageMenu extends MachineMenu {

    public SteelEnergyStorageMenu(int id, Inventory playerInv) {
        // Client side: a null entity gives a one-slot placeholder container, and the single value
        // arrives by sync.
        this(id, playerInv, null, new SimpleContainerData(1));
    }

    public SteelEnergyStorageMenu(int id, Inventory playerInv, SteelEnergyStorageBlockEntity entity, ContainerData data) {
        super(ModMenus.STEEL_ENERGY_STORAGE.get(), id, entity, 1, data, 0, SteelEnergyStorageBlockEntity.MAX_ENERGY);
        // The charge slot takes only IEnergyItem stacks.
        addChargeSlot(80, 35);
        addPlayerInventory(playerInv);
    }
}
