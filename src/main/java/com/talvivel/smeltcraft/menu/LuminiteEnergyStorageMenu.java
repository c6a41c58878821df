/*
 * Builds the luminite energy storage's menu: one charge slot over the player inventory. The stored
 * energy is synced as two 16-bit halves, and getEnergy joins them back into one int before the bar
 * is scaled.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.LuminiteEnergyStorageBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One charge slot; the only synced value is the stored energy, in two 16-bit halves.
 */
public class LuminiteEnergyStorageMenu extends MachineMenu {

    public LuminiteEnergyStorageMenu(int id, Inventory playerInv) {
        // The two values are the low half at index 0 and the high half at index 1.
        this(id, playerInv, null, new SimpleContainerData(2));
    }

    public LuminiteEnergyStorageMenu(int id, Inventory playerInv, LuminiteEnergyStorageBlockEntity entity, ContainerData data) {
        // The energy index of 0 passed here goes unused, because getEnergy below is overridden.
        super(ModMenus.LUMINITE_ENERGY_STORAGE.get(), id, entity, 1, data, 0, LuminiteEnergyStorageBlockEntity.MAX_ENERGY);
        addChargeSlot(80, 35);
        addPlayerInventory(playerInv);
    }

    @Override
    public int getEnergy() {
        // Each synced half can arrive sign-extended, so the low half is masked to 16 bits. For
        // example, 100000 is 0x186A0: the low half 0x86A0 can arrive as -31072, the mask gives
        // 34464, and 34464 | (1 << 16) = 100000.
        return (data.get(0) & 0xFFFF) | data.get(1) << 16;
    }
}
