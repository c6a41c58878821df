/*
 * Builds the iron energy storage's menu: one charge slot at (80, 35) over the player inventory.
 * The energy bar reads synced index 0 against IronEnergyStorageBlockEntity.MAX_ENERGY.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.IronEnergyStorageBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One charge slot; the only synced value is the stored energy.
 */
public class IronEnergyStorageMenu extends MachineMenu {

    public IronEnergyStorageMenu(int id, Inventory playerInv) {
        // Client side: a null entity gives a one-slot placeholder, and the single data value
        // arrives by sync.
        this(id, playerInv, null, new SimpleContainerData(1));
    }

    public IronEnergyStorageMenu(int id, Inventory playerInv, IronEnergyStorageBlockEntity entity, ContainerData data) {
        super(ModMenus.IRON_ENERGY_STORAGE.get(), id, entity, 1, data, 0, IronEnergyStorageBlockEntity.MAX_ENERGY);
        // Only IEnergyItem stacks fit here; any other stack shift-clicked from the inventory moves
        // between inventory and hotbar instead.
        addChargeSlot(80, 35);
        addPlayerInventory(playerInv);
    }
}
