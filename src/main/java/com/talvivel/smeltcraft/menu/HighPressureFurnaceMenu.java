/*
 * Builds the high-pressure furnace menu with two unfiltered inputs, slots 0 and 1, and an output,
 * slot 2. Progress, operation length and energy are synced at indices 0, 1 and 2 for
 * ProcessingMenu.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.HighPressureFurnaceBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Two inputs (either order) and one output.
 */
public class HighPressureFurnaceMenu extends ProcessingMenu {

    public HighPressureFurnaceMenu(int id, Inventory playerInv) {
        this(id, playerInv, null, new SimpleContainerData(3));
    }

    public HighPressureFurnaceMenu(int id, Inventory playerInv, HighPressureFurnaceBlockEntity entity, ContainerData data) {
        super(ModMenus.HIGH_PRESSURE_FURNACE.get(), id, entity, 3, data, HighPressureFurnaceBlockEntity.MAX_ENERGY);
        // A shift-clicked stack fills this slot first and spills into slot 1 only when this one
        // can't take it all, because moveItemStackTo walks the inputs forward.
        addMachineSlot(30, 35);
        addMachineSlot(56, 35);
        // Because the output comes after both inputs, shift-clicks never target it.
        addOutputSlot(116, 35);
        addPlayerInventory(playerInv);
    }
}
