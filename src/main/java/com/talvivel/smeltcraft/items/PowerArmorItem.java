/*
 * Armor pieces that hold up to 100,000 energy in their custom data. While worn on the server, they
 * drive a helmet night-vision effect and a one-time low-charge message. inventoryTick first checks
 * that the stack is the one in its own equipment slot. Only then does it call warnLowEnergy and,
 * for the helmet, refresh the effect while draining charge. The "Energy" and "NightVision" values
 * share one tag, and each setter copies the whole tag, changes one key and writes it back, so
 * neither setter erases the other's key.
 */
package com.talvivel.smeltcraft.items;

import com.talvivel.smeltcraft.effects.ModEffects;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * 动力装甲：动力值判定使用“能量”。
 */
public class PowerArmorItem extends ArmorItem implements IEnergyItem {
    public static final int MAX_ENERGY = 100_000; // 100k
    public static final int ENERGY_PER_HIT = 500;
    /**
     * Charge below this but above zero triggers the action-bar warning, once per slot.
     */
    public static final int LOW_ENERGY_THRESHOLD = 5_000;
    /**
     * Maps a player's UUID to the slots already warned; it is static, so all armor pieces and
     * players share it, and it uses a concurrent map and key set.
     */
    private static final Map<UUID, Set<EquipmentSlot>> LOW_WARNED = new ConcurrentHashMap<>();

    /**
     * Picks the equipment slot and decides whether the helmet-only behavior applies.
     */
    private final ArmorItem.Type armorType;

    public PowerArmorItem(ArmorItem.Type type, Item.Properties properties) {
        this(ModArmorMaterials.POWER, type, properties);
    }

    public PowerArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
        this.armorType = type;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs on the server only, so energy and flag changes are made there.
        if (level.isClientSide()) return;
        if (entity instanceof Player player) {
            // Compares by reference, so a stack that is only carried in the inventory counts as
            // not worn.
            boolean worn = player.getItemBySlot(getSlotForType()) == stack;
            if (!worn) {
                // Taking the helmet off clears both the flag and the effect, so night vision must
                // be switched on again the next time it is worn.
                if (armorType == ArmorItem.Type.HELMET && isNightVisionOn(stack)) {
                    setNightVisionOn(stack, false);
                    player.removeEffect(ModEffects.HELMET_NIGHT_VISION);
                }
                return;
            }
            warnLowEnergy(player, getSlotForType(), stack);
            int energy = getEnergy(stack);

            if (armorType == ArmorItem.Type.HELMET) {
                if (isNightVisionOn(stack) && energy > 0) {
                    MobEffectInstance nv = player.getEffect(ModEffects.HELMET_NIGHT_VISION);
                    // Re-adds a 400-tick effect without particles or icon only when the effect is
                    // absent or has under 100 ticks left. This keeps it from running out without
                    // re-adding it every tick.
                    if (nv == null || nv.getDuration() < 100) {
                        player.addEffect(new MobEffectInstance(
                                ModEffects.HELMET_NIGHT_VISION,
                                400, 0, false, false, false
                        ));
                    }
                    // Drains 10 energy whenever the game time is a multiple of 20, about 10 per
                    // second, so a full 100,000 lasts about 10,000 seconds; the drain is clamped
                    // at 0.
                    if (level.getGameTime() % 20 == 0) {
                        setEnergy(stack, Math.max(0, getEnergy(stack) - 10));
                    }
                } else {
                    // Reached when the flag is off or the charge is 0, so an emptied helmet
                    // switches night vision off and needs it switched on again after recharging.
                    setNightVisionOn(stack, false);
                    player.removeEffect(ModEffects.HELMET_NIGHT_VISION);
                }
            }

            if (energy <= 0) return;
        }
    }

    private void warnLowEnergy(Player player, EquipmentSlot slot, ItemStack stack) {
        int energy = getEnergy(stack);
        boolean powered = energy > 0;
        // Example: at 3,000 stored the first tick warns and marks the slot; later ticks at 3,000
        // or lower stay silent until the mark is cleared.
        if (powered && energy < LOW_ENERGY_THRESHOLD) {
            Set<EquipmentSlot> warned = LOW_WARNED.computeIfAbsent(player.getUUID(), k -> ConcurrentHashMap.newKeySet());
            if (!warned.contains(slot)) {
                warned.add(slot);
                // Passing true shows the message on the action bar instead of in chat.
                player.displayClientMessage(Component.translatable("message.smeltcraft.power.low_energy", stack.getHoverName()), true);
            }
        } else if (!powered || energy >= LOW_ENERGY_THRESHOLD) {
            // At 0, or at 5,000 and above, the slot's mark is cleared, so a later drop below 5,000
            // warns again.
            Set<EquipmentSlot> warned = LOW_WARNED.get(player.getUUID());
            if (warned != null) warned.remove(slot);
        }
    }

    @Override
    public int getEnchantmentValue() {
        // Zero enchantability together with isEnchantable returning false keeps these pieces from
        // being enchanted.
        return 0;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return false;
    }

    private EquipmentSlot getSlotForType() {
        // Each of the five armor types maps to exactly one slot.
        return switch (armorType) {
            case HELMET -> EquipmentSlot.HEAD;
            case CHESTPLATE -> EquipmentSlot.CHEST;
            case LEGGINGS -> EquipmentSlot.LEGS;
            case BOOTS -> EquipmentSlot.FEET;
            case BODY -> EquipmentSlot.BODY;
        };
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Bar width: 50,000 stored gives 650,000 / 100,000 = 6 of 13.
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
        // Only helmets add the bonus line and the current night-vision state.
        if (armorType == ArmorItem.Type.HELMET) {
            tooltip.add(Component.translatable("smeltcraft.power.armor.helmet.bonus").withStyle(ChatFormatting.GREEN));
            if (isNightVisionOn(stack)) {
                tooltip.add(Component.translatable("smeltcraft.night_vision.on").withStyle(ChatFormatting.GREEN));
            } else {
                tooltip.add(Component.translatable("smeltcraft.night_vision.off").withStyle(ChatFormatting.RED));
            }
        }
    }

    @Override
    public int getEnergy(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // No custom data means 0, and a missing key also reads as 0.
        if (data == null) return 0;
        return data.copyTag().getInt("Energy");
    }

    @Override
    public int getMaxEnergy(ItemStack stack) {
        return MAX_ENERGY;
    }

    @Override
    public int receiveEnergy(ItemStack stack, int amount) {
        int energy = getEnergy(stack);
        // Takes only the free room: 99,800 stored with 500 offered takes 200. The write goes
        // through setEnergy, which also clamps.
        int received = Math.min(amount, MAX_ENERGY - energy);
        if (received > 0) {
            setEnergy(stack, energy + received);
        }
        return received;
    }

    @Override
    public int extractEnergy(ItemStack stack, int amount) {
        int energy = getEnergy(stack);
        int extracted = Math.min(amount, energy);
        if (extracted > 0) {
            setEnergy(stack, energy - extracted);
        }
        return extracted;
    }

    @Override
    public boolean isPowered(ItemStack stack) {
        // Here any charge above zero counts as powered.
        return getEnergy(stack) > 0;
    }

    public static void setEnergy(ItemStack stack, int energy) {
        CompoundTag tag = getOrCreateTag(stack);
        // Clamps into 0..100,000 and keeps the NightVision key, because it edits a copy of the
        // existing tag.
        tag.putInt("Energy", Math.max(0, Math.min(energy, MAX_ENERGY)));
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    public static int getEnergyStatic(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return 0;
        return data.copyTag().getInt("Energy");
    }

    public static boolean isNightVisionOn(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return false;
        // An absent flag reads as false, so a new helmet starts with night vision off.
        return data.copyTag().getBoolean("NightVision");
    }

    public static void setNightVisionOn(ItemStack stack, boolean on) {
        CompoundTag tag = getOrCreateTag(stack);
        tag.putBoolean("NightVision", on);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    private static CompoundTag getOrCreateTag(ItemStack stack) {
        // 从 CUSTOM_DATA 拷贝到 CompoundTag，方便读写
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data != null) return data.copyTag();
        return new CompoundTag();
    }
}
