/*
 * Builds the electric furnace menu with an unfiltered input slot 0 and an output slot 1. The bar
 * and arrow read the three values ProcessingMenu expects: progress, operation length and energy.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.ElectricFurnaceBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One input and one output.
 */
public class ElectricFurnaceMenu extends ProcessingMenu {

    public ElectricFurnaceMenu(int id, Inventory playerInv) {
        // Client side: the null entity gives a two-slot placeholder container, and the server
        // fills the data.
        this(id, playerInv, null, new SimpleContainerData(3));
    }

    public ElectricFurnaceMenu(int id, Inventory playerInv, ElectricFurnaceBlockEntity entity, ContainerData data) {
        super(ModMenus.ELECTRIC_FURNACE.get(), id, entity, 2, data, ElectricFurnaceBlockEntity.MAX_ENERGY);
        // This slot accepts anything, so shift-clicking any stack from the player's inventory
        // tries it here first.
        addMachineSlot(56, 35);
        addOutputSlot(116, 35);
        addPlayerInventory(playerInv);
    }
}
