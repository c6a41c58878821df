/*
 * Implements a plain energy-storage item that holds up to 2000 energy under the Energy key of the
 * stack's custom data. Reads go through getTag, which returns a copy or an empty tag. Each write
 * updates that copy and stores it back through writeTag, so other custom data keys are kept.
 * receiveEnergy and extractEnergy clamp to free space and stored energy and return the amount
 * moved, while isPowered always reports false.
 */
package com.talvivel.smeltcraft.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class CopperBattery extends Item implements IEnergyItem {

    // 可存储 2000 点能量
    public static final int MAX_ENERGY = 2000;

    public CopperBattery(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Integer scaling onto the 13-pixel bar: 1000 stored gives 1000*13/2000 = 6 pixels.
        return getEnergy(stack) * 13 / MAX_ENERGY;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // 青色 (0x00A5FF)
        return 0x00A5FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("smeltcraft.energy_display", String.valueOf(getEnergy(stack)), String.valueOf(MAX_ENERGY)).withStyle(ChatFormatting.GRAY));
    }

    // --- IEnergyItem Implementation ---

    private static CompoundTag getTag(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        // A stack without custom data reads as 0 energy, because a fresh tag has no Energy key.
        return customData != null ? customData.copyTag() : new CompoundTag();
    }

    private static void writeTag(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @Override
    public int getEnergy(ItemStack stack) {
        return getTag(stack).getInt("Energy");
    }

    @Override
    public int getMaxEnergy(ItemStack stack) {
        return MAX_ENERGY;
    }

    @Override
    public int receiveEnergy(ItemStack stack, int amount) {
        int currentEnergy = getEnergy(stack);
        int freeSpace = MAX_ENERGY - currentEnergy;
        // At 1800 stored, a request of 500 accepts 200 and leaves the battery full at 2000; a zero
        // or negative amount changes nothing and is returned as is.
        int energyToReceive = Math.min(amount, freeSpace);

        if (energyToReceive > 0) {
            CompoundTag tag = getTag(stack);
            tag.putInt("Energy", currentEnergy + energyToReceive);
            writeTag(stack, tag);
        }
        return energyToReceive;
    }

    @Override
    public int extractEnergy(ItemStack stack, int amount) {
        int currentEnergy = getEnergy(stack);
        // Capped at stored energy: at 300 stored, a request of 500 removes 300 and leaves 0.
        int energyToExtract = Math.min(amount, currentEnergy);

        if (energyToExtract > 0) {
            CompoundTag tag = getTag(stack);
            tag.putInt("Energy", currentEnergy - energyToExtract);
            writeTag(stack, tag);
        }
        return energyToExtract;
    }

    @Override
    public boolean isPowered(ItemStack stack) {
        return false;
    }

    /**
     * Unlike receive and extract, this sets an absolute value, clamped into 0..2000, and returns
     * nothing about how much changed.
     */
    public static void setEnergyStatic(ItemStack stack, int energy) {
        CompoundTag tag = getTag(stack);
        tag.putInt("Energy", Math.max(0, Math.min(energy, MAX_ENERGY)));
        writeTag(stack, tag);
    }
}
