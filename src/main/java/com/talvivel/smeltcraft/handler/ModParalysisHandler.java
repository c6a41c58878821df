/*
 * Applies and enforces paralysis from electric weapons. Before damage lands, a hit from a powered
 * electric baton paralyses the target with a 20% chance. An arrow tagged ElectricArrow does so
 * with a 50% chance. Both paths skip the ender dragon and the wither, and skip targets already
 * paralysed. A separate listener cancels any incoming damage whose source entity is paralysed.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class ModParalysisHandler {

    private static boolean isBoss(LivingEntity entity) {
        return entity.getType() == EntityType.ENDER_DRAGON
                || entity.getType() == EntityType.WITHER;
    }

    private static void tryApplyParalysis(LivingEntity target) {
        if (isBoss(target)) return;
        if (target.hasEffect(ModEffects.PARALYSIS)) return; // 已麻痹则不重复刷新
        // 40 ticks at amplifier 0; because the caller returns early while the effect is active,
        // repeated hits never stretch paralysis beyond this single window.
        target.addEffect(new MobEffectInstance(ModEffects.PARALYSIS, 40, 0));
    }

    // 用带电的电击棒近战攻击 / 伤害来源为电击箭时：随机麻痹目标
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        LivingEntity target = event.getEntity();
        Entity directEntity = event.getSource().getDirectEntity();

        // 近战攻击：电击棒
        if (directEntity instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.getMainHandItem();
            if (weapon.is(ModItems.ELECTRIC_BATON.get()) && ElectricBaton.isPoweredStatic(weapon)) {
                if (target.getRandom().nextFloat() < 0.20F) {
                    tryApplyParalysis(target);
                }
            }
        }

        // 电击箭伤害来源 → 随机麻痹被命中
        if (directEntity instanceof AbstractArrow arrow) {
            // Only arrows whose persistent data carries the ElectricArrow flag count; unflagged
            // arrows never paralyse.
            if (arrow.getPersistentData().getBoolean("ElectricArrow")
                    && target.getRandom().nextFloat() < 0.50F) {
                tryApplyParalysis(target);
            }
        }
    }

    // 麻痹期间的攻击被取消
    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        // getEntity is the responsible entity, so damage from projectiles fired by a paralysed
        // shooter is cancelled as well as melee.
        Entity attacker = event.getSource().getEntity();
        if (attacker instanceof LivingEntity livingAttacker) {
            if (livingAttacker.hasEffect(ModEffects.PARALYSIS)) {
                // 麻痹生物不能造成伤害
                event.setCanceled(true);
            }
        }
    }
}
