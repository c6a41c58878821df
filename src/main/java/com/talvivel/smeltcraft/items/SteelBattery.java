/*
 * Keeps up to 10,000 energy on an item stack as the "Energy" integer in its custom data component
 * and offers it through IEnergyItem. Each read copies the component into a tag. Each change edits
 * that copy and then stores a new component through writeTag, which is the only way the stack
 * changes. The durability bar, the tooltip and both static helpers read the same key, so they
 * report the same charge.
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

/**
 * 钢电池：中级充电电池容器。
 * 最大带电量 10,000。
 */
public class SteelBattery extends Item implements IEnergyItem {

    public static final int MAX_ENERGY = 10_000; // 10k

    public SteelBattery(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Integer scaling to the 13-step bar: 5,000 stored gives 65,000 / 10,000 = 6.
        return (getEnergy(stack) * 13) / MAX_ENERGY;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x00A5FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The charge and the capacity are passed to the translation key as text arguments.
        tooltip.add(Component.translatable("smeltcraft.energy_display", String.valueOf(getEnergy(stack)), String.valueOf(MAX_ENERGY))
                .withStyle(ChatFormatting.GRAY));
    }

    // ========== IEnergyItem 实现 ==========

    private static CompoundTag getTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack without custom data yields an empty tag, whose missing "Energy" key reads as 0.
        return data != null ? data.copyTag() : new CompoundTag();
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
        int energy = getEnergy(stack);
        // Accepts only the free room: 9,700 stored with 1,000 offered gives 300, ending at 10,000.
        // A result of zero or less skips the write and is returned as it is.
        int received = Math.min(amount, MAX_ENERGY - energy);
        if (received > 0) {
            CompoundTag tag = getTag(stack);
            tag.putInt("Energy", energy + received);
            writeTag(stack, tag);
        }
        return received;
    }

    @Override
    public int extractEnergy(ItemStack stack, int amount) {
        int energy = getEnergy(stack);
        // Returns no more than is stored: 400 stored with 1,000 asked gives 400, leaving 0.
        int extracted = Math.min(amount, energy);
        if (extracted > 0) {
            CompoundTag tag = getTag(stack);
            tag.putInt("Energy", energy - extracted);
            writeTag(stack, tag);
        }
        return extracted;
    }

    @Override
    public boolean isPowered(ItemStack stack) {
        // Reports false at any charge, so stored charge alone does not make it powered.
        return false;
    }

    // ========== 静态工具方法 ==========

    public static void setEnergyStatic(ItemStack stack, int energy) {
        CompoundTag tag = getTag(stack);
        // Clamps into 0..10,000, so 12,000 stores 10,000 and a negative value stores 0; other keys
        // in the tag are kept.
        tag.putInt("Energy", Math.max(0, Math.min(energy, MAX_ENERGY)));
        writeTag(stack, tag);
    }

    public static int getEnergyStatic(ItemStack stack) {
        // Reads the component directly and gives 0 when it is absent, the same result getEnergy
        // gives.
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return 0;
        return data.copyTag().getInt("Energy");
    }
}
