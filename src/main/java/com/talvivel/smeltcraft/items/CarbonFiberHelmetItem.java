/*
 * Implements an energy-storing carbon fiber helmet whose night vision drains stored energy while
 * the helmet is worn. Its state lives in the stack's custom data under Energy, NightVision and
 * TickCount, and each writer copies that tag, changes it and stores it back as a new component. On
 * the server, inventoryTick counts ticks while the helmet is in the head slot with night vision
 * on, takes ENERGY_PER_SECOND every TICKS_PER_SECOND ticks and keeps the effect applied. It turns
 * night vision off and removes the effect when energy runs out or the helmet is taken off. The
 * IEnergyItem methods let other code charge and drain the same Energy value.
 */
package com.talvivel.smeltcraft.items;

import com.talvivel.smeltcraft.effects.ModEffects;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class CarbonFiberHelmetItem extends ArmorItem implements IEnergyItem {

    public static final int MAX_ENERGY = 20000;
    private static final int ENERGY_PER_SECOND = 5; // 每秒消耗 5HE
    private static final int TICKS_PER_SECOND = 20;

    public CarbonFiberHelmetItem(Properties properties) {
        super(ModArmorMaterials.CARBON_FIBER, ArmorItem.Type.HELMET, properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        if (level.isClientSide()) return;

        // The worn check compares stack references, so only this exact stack in the head slot
        // counts as worn; the same helmet in any other slot does not.
        if (entity instanceof Player player) {
            // 检查头盔是否在头部
            boolean isWearingHelmet = player.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.HEAD) == stack;

            // 同步检查：非穿戴状态时关闭夜视
            if (!isWearingHelmet && isNightVisionOn(stack)) {
                // Clearing the flag and removing the effect happens once, then returns; later
                // ticks off the head find the flag already false and return without draining.
                setNightVisionOn(stack, false);
                player.removeEffect(ModEffects.HELMET_NIGHT_VISION);
                return;
            }

            if (!isWearingHelmet) {
                return; // 未穿戴，不消耗能量
            }

            if (isNightVisionOn(stack)) {
                // The tag is read once as a copy and written back whole below, so Energy and
                // TickCount are saved together.
                CompoundTag tag = getOrCreateTag(stack);
                int counter = tag.getInt("TickCount");
                int currentEnergy = tag.getInt("Energy");

                if (currentEnergy > 0) {
                    counter++;
                    // Every 20 powered, worn ticks remove 5 energy, so a full 20000 lasts 4000
                    // seconds of night vision; TickCount is kept in the stack, so partial seconds
                    // carry over between ticks.
                    if (counter >= TICKS_PER_SECOND) {
                        counter = 0;
                        currentEnergy = Math.max(0, currentEnergy - ENERGY_PER_SECOND);
                        tag.putInt("Energy", currentEnergy);
                        player.getInventory().setChanged();
                    }
                    tag.putInt("TickCount", counter);
                    // Stored every tick, even when only TickCount changed, because the tag is a
                    // copy and nothing else writes it back.
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                    // 施加夜视效果（没有或即将结束时）
                    net.minecraft.world.effect.MobEffectInstance currentEffect = player.getEffect(ModEffects.HELMET_NIGHT_VISION);
                    // The effect is added with the largest int duration and no particles or icon,
                    // and is only re-added when it is missing or has under 100 ticks left, so it
                    // is not reapplied every tick.
                    if (currentEffect == null || currentEffect.getDuration() < 100) {
                        player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                            ModEffects.HELMET_NIGHT_VISION,
                            Integer.MAX_VALUE,
                            0,
                            false,
                            false,
                            false
                        ));
                    }
                } else {
                    // 没能量了，关闭夜视
                    tag.putInt("Energy", 0);
                    // With energy gone the flag is cleared, so later ticks skip all drain and
                    // effect logic until something sets it again.
                    tag.putBoolean("NightVision", false);
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
                    player.removeEffect(ModEffects.HELMET_NIGHT_VISION);
                    player.getInventory().setChanged();
                }
            }
        }
    }

    public static boolean isNightVisionOn(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return false;
        // A stack with no custom data, or no NightVision key, reads as off, so a new helmet starts
        // with night vision disabled.
        return customData.copyTag().getBoolean("NightVision");
    }

    public static void setNightVisionOn(ItemStack stack, boolean on) {
        CompoundTag tag = getOrCreateTag(stack);
        tag.putBoolean("NightVision", on);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * Returns a copy, so callers must store it back with stack.set for changes to stick; a stack
     * without custom data gets a fresh empty tag.
     */
    public static CompoundTag getOrCreateTag(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            return customData.copyTag();
        }
        return new CompoundTag();
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Integer scaling onto the 13-pixel bar: 10000 energy gives 10000*13/20000 = 6, and
        // anything under 1539 shows an empty bar.
        return getEnergy(stack) * 13 / MAX_ENERGY;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x00A5FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("smeltcraft.energy_display", String.valueOf(getEnergy(stack)), String.valueOf(MAX_ENERGY)).withStyle(ChatFormatting.GRAY));
        if (isNightVisionOn(stack)) {
            tooltipComponents.add(Component.translatable("smeltcraft.night_vision.on").withStyle(ChatFormatting.GREEN));
        } else {
            tooltipComponents.add(Component.translatable("smeltcraft.night_vision.off").withStyle(ChatFormatting.RED));
        }
    }

    @Override
    public int getEnergy(ItemStack stack) {
        return getEnergyStatic(stack);
    }

    public static int getEnergyStatic(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return 0;
        return customData.copyTag().getInt("Energy");
    }

    @Override
    public int getMaxEnergy(ItemStack stack) {
        return MAX_ENERGY;
    }

    @Override
    public int receiveEnergy(ItemStack stack, int amount) {
        int currentEnergy = getEnergy(stack);
        // Accepts only free space: at 19990 stored, a request of 50 accepts 10. A zero or negative
        // amount stores nothing but is still returned.
        int acceptedEnergy = Math.min(amount, MAX_ENERGY - currentEnergy);
        if (acceptedEnergy > 0) {
            setEnergy(stack, currentEnergy + acceptedEnergy);
        }
        return acceptedEnergy;
    }

    @Override
    public int extractEnergy(ItemStack stack, int amount) {
        int currentEnergy = getEnergy(stack);
        // Never removes more than is stored, so the return value is the amount actually taken.
        int extractedEnergy = Math.min(amount, currentEnergy);
        if (extractedEnergy > 0) {
            setEnergy(stack, currentEnergy - extractedEnergy);
        }
        return extractedEnergy;
    }

    @Override
    public boolean isPowered(ItemStack stack) {
        // Powered follows the night vision flag, not the stored energy.
        return isNightVisionOn(stack);
    }

    @Override
    public int getEnchantmentValue() {
        return 0;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return false;
    }

    public static void setEnergy(ItemStack stack, int energy) {
        CompoundTag tag = getOrCreateTag(stack);
        // Clamps to 0..MAX_ENERGY, so callers may pass out-of-range values safely into the tag.
        tag.putInt("Energy", Math.max(0, Math.min(energy, MAX_ENERGY)));
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
