/*
 * Builds the dye machine menu. Slot 0 takes only items DyeMachineBlockEntity.isDyeable accepts,
 * slot 1 only those isDye accepts, and slot 2 is the output. Progress and energy arrive as
 * ProcessingMenu's three synced values.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.DyeMachineBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Slot 0 the item to recolour, 1 the dye, 2 the output.
 */
public class DyeMachineMenu extends ProcessingMenu {

    public DyeMachineMenu(int id, Inventory playerInv) {
        this(id, playerInv, null, new SimpleContainerData(3));
    }

    public DyeMachineMenu(int id, Inventory playerInv, DyeMachineBlockEntity entity, ContainerData data) {
        super(ModMenus.DYE_MACHINE.get(), id, entity, 3, data, DyeMachineBlockEntity.MAX_ENERGY);
        // The filter also guides shift-clicks: a stack that fails isDyeable skips this slot and is
        // tried in slot 1.
        addMachineSlot(32, 35, DyeMachineBlockEntity::isDyeable);
        addMachineSlot(56, 35, DyeMachineBlockEntity::isDye);
        // The output is added last, as MachineMenu requires, so no machine slot can follow it.
        addOutputSlot(116, 35);
        addPlayerInventory(playerInv);
    }
}
