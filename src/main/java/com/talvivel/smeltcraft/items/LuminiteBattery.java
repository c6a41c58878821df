/*
 * Holds up to 50,000 energy on an item stack as the "Energy" integer in its custom data component
 * and serves it through IEnergyItem. Reads work on a copy of that component, and a change takes
 * effect only once writeTag stores a new component built from the edited copy. The bar, the
 * tooltip and the static helpers all read the same key, so they always agree on the charge.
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
 * 荧石电池：高级充电电池容器。
 * 最大带电量 50,000。
 */
public class LuminiteBattery extends Item implements IEnergyItem {

    public static final int MAX_ENERGY = 50_000; // 50k

    public LuminiteBattery(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Integer scaling to the 13-step bar: 25,000 stored gives 325,000 / 50,000 = 6.
        return (getEnergy(stack) * 13) / MAX_ENERGY;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x00A5FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("smeltcraft.energy_display", String.valueOf(getEnergy(stack)), String.valueOf(MAX_ENERGY))
                .withStyle(ChatFormatting.GRAY));
    }

    // ========== IEnergyItem 实现 ==========

    private static CompoundTag getTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // With no custom data the result is an empty tag, so the charge reads as 0.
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
        // Takes only what fits: 49,900 stored with 1,000 offered gives 100, filling to 50,000. A
        // zero or negative result leaves the stack unchanged and is returned as it is.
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
        // Gives at most the stored amount: 200 stored with 1,000 asked gives 200 and leaves 0.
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
        // Reports false at any charge level, so being powered is not tied to stored charge here.
        return false;
    }

    // ========== 静态工具方法 ==========

    public static void setEnergyStatic(ItemStack stack, int energy) {
        CompoundTag tag = getTag(stack);
        // Clamps into 0..50,000, so 60,000 stores 50,000; other keys already in the tag are kept.
        tag.putInt("Energy", Math.max(0, Math.min(energy, MAX_ENERGY)));
        writeTag(stack, tag);
    }

    public static int getEnergyStatic(ItemStack stack) {
        // Reads the same key as getEnergy without needing an item instance, giving 0 when no
        // charge was ever written.
        return getTag(stack).getInt("Energy");
    }
}
