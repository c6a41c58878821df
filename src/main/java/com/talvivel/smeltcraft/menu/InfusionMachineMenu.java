/*
 * Builds the infusion machine menu: input slots 0 and 1 accept any item, and slot 2 is the output.
 * The three synced values feed ProcessingMenu's progress arrow and the energy bar.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.InfusionMachineBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Two inputs (either order) and one output.
 */
public class InfusionMachineMenu extends ProcessingMenu {

    public InfusionMachineMenu(int id, Inventory playerInv) {
        // The client gets a three-slot placeholder container and a three-value holder that the
        // server's sync fills.
        this(id, playerInv, null, new SimpleContainerData(3));
    }

    public InfusionMachineMenu(int id, Inventory playerInv, InfusionMachineBlockEntity entity, ContainerData data) {
        super(ModMenus.INFUSION_MACHINE.get(), id, entity, 3, data, InfusionMachineBlockEntity.MAX_ENERGY);
        // Shift-clicked stacks try this slot before slot 1, since inputs are filled in index
        // order.
        addMachineSlot(30, 35);
        addMachineSlot(56, 35);
        addOutputSlot(116, 35);
        addPlayerInventory(playerInv);
    }
}
