package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.ThermalGeneratorBlockEntity;
import com.talvivel.smeltcraft.items.IEnergyItem;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Slot 0 fuel (anything but an energy item), slot 1 charge. Synced values: 0 heat, 1 energy,
 * 2 burn ticks left, 3 burn ticks of the current fuel.
 */
public class ThermalGeneratorMenu extends MachineMenu {

    public ThermalGeneratorMenu(int id, Inventory playerInv) {
        // Four values: heat, energy, burn ticks left, burn ticks of the fuel.
        this(id, playerInv, null, new SimpleContainerData(4));
    }

    public ThermalGeneratorMenu(int id, Inventory playerInv, ThermalGeneratorBlockEntity entity, ContainerData data) {
        // Energy is value 1 here, not 0, because heat comes first.
        super(ModMenus.THERMAL_GENERATOR.get(), id, entity, 2, data, 1, ThermalGeneratorBlockEntity.MAX_ENERGY);
        // Energy items are refused here, so shift-click sends them to the charge slot and
        // everything else to the fuel slot.
        addMachineSlot(56, 53, stack -> !(stack.getItem() instanceof IEnergyItem));
        addChargeSlot(116, 35);
        addPlayerInventory(playerInv);
    }

    public int getHeat() {
        return data.get(0);
    }

    public boolean isBurning() {
        return data.get(2) > 0;
    }

    /** Height of the heat bar, 0 to the energy bar's height. */
    public int getHeatProgress() {
        return scaled(getHeat(), ThermalGeneratorBlockEntity.MAX_HEAT, ENERGY_BAR_HEIGHT);
    }

    /** Burn time left of the current fuel as a share of {@code pixels}. */
    public int getBurnProgress(int pixels) {
        return scaled(data.get(2), data.get(3), pixels);
    }
}
