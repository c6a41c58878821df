/*
 * Runs the night-vision helmets' server-side rules. Each damaging hit on a carbon fiber helmet
 * costs 500 energy. When the helmet lacks that much, it is drained, its night vision flag is
 * turned off, and an EmptyHits counter in its custom data goes up by one. The tenth such hit
 * deletes the helmet. The other two listeners keep the helmet night-vision effect in line with the
 * worn helmet's flag when the head slot changes and when a player logs in.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.PowerArmorItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ModHelmetHandler {

    private static final int ENERGY_PER_HIT = 500;
    private static final int MAX_EMPTY_HITS = 10; // 条件1：没电时被击打次数阈值

    // 条件1：头盔没电时受击
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Hits that absorption or other reductions bring to zero or below cost no energy and add
        // no empty hit.
        if (event.getNewDamage() <= 0) return; // 真正造成伤害才触发

        ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
        if (!(helmet.getItem() instanceof CarbonFiberHelmetItem)) return;

        int energy = CarbonFiberHelmetItem.getEnergyStatic(helmet);
        // Example: 700 energy leaves 200 after a hit; the next hit finds 200 below 500, so that
        // hit sets energy to 0 and counts as empty hit number one.
        if (energy >= ENERGY_PER_HIT) {
            // 有电，正常消耗能量
            CarbonFiberHelmetItem.setEnergy(helmet, energy - ENERGY_PER_HIT);
        } else {
            // 没电，强制清零 + 关灯 + 累加记录
            CarbonFiberHelmetItem.setEnergy(helmet, 0);
            if (CarbonFiberHelmetItem.isNightVisionOn(helmet)) {
                CarbonFiberHelmetItem.setNightVisionOn(helmet, false);
            }

            int hits = getEmptyHits(helmet) + 1;
            // Once the count would reach MAX_EMPTY_HITS the helmet is removed from the armor slot
            // instead of saving the counter, so the stored value stays between 0 and 9 while the
            // helmet exists.
            if (hits >= MAX_EMPTY_HITS) {
                player.getInventory().armor.set(EquipmentSlot.HEAD.getIndex(), ItemStack.EMPTY);
                player.getInventory().setChanged();
            } else {
                setEmptyHits(helmet, hits);
            }
        }
    }

    private static int getEmptyHits(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return 0;
        // A missing EmptyHits key reads as 0, so a helmet with custom data but no counter starts
        // from zero.
        return data.copyTag().getInt("EmptyHits");
    }

    private static void setEmptyHits(ItemStack stack, int hits) {
        CompoundTag tag = CarbonFiberHelmetItem.getOrCreateTag(stack);
        // Clamped to 0..MAX_EMPTY_HITS, and the tag is written back as a new CUSTOM_DATA component
        // so the stack change is recorded.
        tag.putInt("EmptyHits", Math.max(0, Math.min(hits, MAX_EMPTY_HITS)));
        stack.set(DataComponents.CUSTOM_DATA,
                CustomData.of(tag));
    }

    // 更换头盔时，新头盔未开夜视则移除夜视效果
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (event.getSlot() != EquipmentSlot.HEAD) return;

        ItemStack newItem = event.getTo();
        boolean carbonNVOn = newItem.getItem() instanceof CarbonFiberHelmetItem && CarbonFiberHelmetItem.isNightVisionOn(newItem);
        boolean powerNVOn = newItem.getItem() instanceof PowerArmorItem && PowerArmorItem.isNightVisionOn(newItem);

        // Only the on/off flag of the new head item is checked, not its energy, and unrelated
        // effects are left alone.
        if (!carbonNVOn && !powerNVOn && player.hasEffect(ModEffects.HELMET_NIGHT_VISION)) {
            player.removeEffect(ModEffects.HELMET_NIGHT_VISION);
        }
    }

    // 进入游戏时恢复夜视效果（处理存档退出后重登的情况）
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.level().isClientSide()) return;

        ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
        boolean carbonOn = helmet.getItem() instanceof CarbonFiberHelmetItem
                && CarbonFiberHelmetItem.isNightVisionOn(helmet)
                && CarbonFiberHelmetItem.getEnergyStatic(helmet) > 0;
        boolean powerOn = helmet.getItem() instanceof PowerArmorItem
                && PowerArmorItem.isNightVisionOn(helmet)
                && PowerArmorItem.getEnergyStatic(helmet) > 0;

        if (carbonOn || powerOn) {
            // Integer.MAX_VALUE serves as an unlimited duration; the three false flags make it
            // non-ambient, without particles and without an icon.
            player.addEffect(new MobEffectInstance(
                    ModEffects.HELMET_NIGHT_VISION, Integer.MAX_VALUE, 0, false, false, false));
        }
    }
}
