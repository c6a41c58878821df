/*
 * Builds the sawmill menu with an unfiltered input slot 0 and an output slot 1. Progress,
 * operation length and energy are synced in ProcessingMenu's three-value layout.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.SawmillBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One input and one output.
 */
public class SawmillMenu extends ProcessingMenu {

    public SawmillMenu(int id, Inventory playerInv) {
        // Client side: a two-slot empty container and a three-value holder stand in until the
        // server syncs.
        this(id, playerInv, null, new SimpleContainerData(3));
    }

    public SawmillMenu(int id, Inventory playerInv, SawmillBlockEntity entity, ContainerData data) {
        super(ModMenus.SAWMILL.get(), id, entity, 2, data, SawmillBlockEntity.MAX_ENERGY);
        // The input accepts any item, so any shift-clicked player stack is tried here first.
        addMachineSlot(56, 35);
        addOutputSlot(116, 35);
        addPlayerInventory(playerInv);
    }
}
