/*
 * Builds the solar turbine generator's menu: one charge slot at (116, 35) over the player
 * inventory. Index 0 holds stored energy for the bar, and index 1 holds the generation rate, which
 * the screen shows.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.SolarTurbineGeneratorBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * One charge slot. Synced values: 0 stored energy, 1 generation per second (solar plus wind).
 */
public class SolarTurbineGeneratorMenu extends MachineMenu {

    public SolarTurbineGeneratorMenu(int id, Inventory playerInv) {
        // The two values are energy at index 0 and generation at index 1.
        this(id, playerInv, null, new SimpleContainerData(2));
    }

    public SolarTurbineGeneratorMenu(int id, Inventory playerInv, SolarTurbineGeneratorBlockEntity entity,
                                     ContainerData data) {
        super(ModMenus.SOLAR_TURBINE_GENERATOR.get(), id, entity, 1, data, 0, SolarTurbineGeneratorBlockEntity.MAX_ENERGY);
        // Only IEnergyItem stacks are accepted, so other stacks shift-clicked from the inventory
        // stay among the player's slots.
        addChargeSlot(116, 35);
        addPlayerInventory(playerInv);
    }

    /**
     * Returns the raw synced number, unscaled and unclamped, unlike the bar values.
     */
    public int getGeneration() {
        return data.get(1);
    }
}
