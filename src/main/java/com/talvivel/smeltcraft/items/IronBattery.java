/*
 * Stores up to 5,000 energy on an item stack under the "Energy" key of its custom data component
 * and exposes it through IEnergyItem. Each read copies that component into a tag. Each change
 * edits the copy and writes a new component back through writeTag. The durability bar and the
 * tooltip both read getEnergy, so they show every write at once.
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
 * 铁电池：充电电池容器。
 * 最大带电量 5,000。
 */
public class IronBattery extends Item implements IEnergyItem {

    public static final int MAX_ENERGY = 5_000; // 5k

    public IronBattery(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Scales the charge to the 13-step bar with integer division: 2,500 stored gives 32,500 /
        // 5,000 = 6.
        return (getEnergy(stack) * 13) / MAX_ENERGY;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x00A5FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The translation key receives the current charge and the capacity as two text arguments.
        tooltip.add(Component.translatable("smeltcraft.energy_display", String.valueOf(getEnergy(stack)), String.valueOf(MAX_ENERGY))
                .withStyle(ChatFormatting.GRAY));
    }

    // ========== IEnergyItem 实现 ==========

    private static CompoundTag getTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack with no custom data reads as an empty tag, where a missing "Energy" key gives 0.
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
        // Accepts no more than the free room: 4,800 stored with 500 offered gives min(500, 200) =
        // 200, ending at 5,000. A result of zero or less skips the write and is returned as it is.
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
        // Hands out no more than is stored: 300 stored with 500 asked gives 300, leaving 0.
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
        return false; // 电池不是被供电的机器，只是储能
    }

    // ========== 静态工具方法 ==========

    public static void setEnergyStatic(ItemStack stack, int energy) {
        CompoundTag tag = getTag(stack);
        // Clamps into 0..5,000, so 7,000 stores 5,000 and -5 stores 0; other keys already in the
        // tag are kept.
        tag.putInt("Energy", Math.max(0, Math.min(energy, MAX_ENERGY)));
        writeTag(stack, tag);
    }
}
