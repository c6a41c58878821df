/*
 * Contract for chargeable items: read stored and maximum energy, add or take up to an amount, and
 * report whether powered.
 */
package com.talvivel.smeltcraft.items;

import net.minecraft.world.item.ItemStack;

/**
 * 能量管理接口，由可充电物品实现。
 */
public interface IEnergyItem {
    int getEnergy(ItemStack stack);
    int getMaxEnergy(ItemStack stack);
    int receiveEnergy(ItemStack stack, int maxAmount);
    int extractEnergy(ItemStack stack, int maxAmount);
    boolean isPowered(ItemStack stack);
}
