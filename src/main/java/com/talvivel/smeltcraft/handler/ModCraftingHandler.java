/*
 * Moves stored battery energy into a crafted powered item when a player takes the crafting result.
 * The crafted stack's item type picks one branch. The baton copies the energy of the first copper
 * battery in the grid. The helmet and power armor add up the energy of every matching battery and
 * cap the sum at their own maximum. A result of zero is not written, so the stack keeps whatever
 * energy it was created with.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.CopperBattery;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.LuminiteBattery;
import com.talvivel.smeltcraft.items.PowerArmorItem;
import com.talvivel.smeltcraft.items.SteelBattery;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ModCraftingHandler {

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack result = event.getCrafting();
        Container craftMatrix = event.getInventory();

        // 电击棒：从铜电池继承能量
        if (result.getItem() instanceof ElectricBaton) {
            // Scans every grid slot in index order; the break stops at the first copper battery
            // even when that battery is empty, so a second charged battery later in the grid is
            // never read.
            for (int i = 0; i < craftMatrix.getContainerSize(); i++) {
                ItemStack slot = craftMatrix.getItem(i);
                if (slot.getItem() instanceof CopperBattery) {
                    int energy = ((CopperBattery) slot.getItem()).getEnergy(slot);
                    if (energy > 0) {
                        ElectricBaton.setEnergy(result, energy);
                    }
                    break;
                }
            }
        }
        // 碳纤维头盔：从钢电池继承能量
        else if (result.getItem() instanceof CarbonFiberHelmetItem) {
            int totalEnergy = 0;
            for (int i = 0; i < craftMatrix.getContainerSize(); i++) {
                ItemStack slot = craftMatrix.getItem(i);
                if (slot.getItem() instanceof SteelBattery) {
                    totalEnergy += SteelBattery.getEnergyStatic(slot);
                }
            }
            if (totalEnergy > 0) {
                // Example: two steel batteries holding 3000 and 4000 give 7000, then Math.min
                // trims this to MAX_ENERGY whenever that maximum is lower.
                CarbonFiberHelmetItem.setEnergy(result, Math.min(totalEnergy, CarbonFiberHelmetItem.MAX_ENERGY));
            }
        }
        // 能量外骨骼：从荧石电池继承能量
        else if (result.getItem() instanceof PowerArmorItem) {
            int totalEnergy = 0;
            for (int i = 0; i < craftMatrix.getContainerSize(); i++) {
                ItemStack slot = craftMatrix.getItem(i);
                if (slot.getItem() instanceof LuminiteBattery) {
                    totalEnergy += LuminiteBattery.getEnergyStatic(slot);
                }
            }
            if (totalEnergy > 0) {
                // Same summing rule as the helmet branch, but only luminite batteries count and
                // PowerArmorItem.MAX_ENERGY is the cap.
                PowerArmorItem.setEnergy(result, Math.min(totalEnergy, PowerArmorItem.MAX_ENERGY));
            }
        }
    }
}
