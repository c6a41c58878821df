/*
 * Builds the crusher menu with input slot 0 and output slot 1. Progress, ticks per operation and
 * energy come through ProcessingMenu's three synced values.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.CrusherBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One input and one output.
 */
public class CrusherMenu extends ProcessingMenu {

    public CrusherMenu(int id, Inventory playerInv) {
        // The size is 3 because ProcessingMenu reads progress at 0, operation length at 1 and
        // energy at 2.
        this(id, playerInv, null, new SimpleContainerData(3));
    }

    public CrusherMenu(int id, Inventory playerInv, CrusherBlockEntity entity, ContainerData data) {
        super(ModMenus.CRUSHER.get(), id, entity, 2, data, CrusherBlockEntity.MAX_ENERGY);
        // The input accepts any item; shift-clicks from the player's inventory go here.
        addMachineSlot(56, 35);
        addOutputSlot(116, 35);
        addPlayerInventory(playerInv);
    }
}
