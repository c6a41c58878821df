/*
 * Gives players who have the undead immunity effect a 20% damage cut against undead attackers and
 * reflects 1 point of thorns damage back at the attacker. Each check returns early, so only a
 * player target with the effect, hit by a living undead causing entity, is affected.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.effects.ModEffects;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class ModUndeadHandler {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        LivingEntity target = event.getEntity();

        // 只处理玩家受伤
        if (!(target instanceof Player player)) return;

        // 检查玩家是否有不死免疫效果
        if (!player.hasEffect(ModEffects.UNDEAD_IMMUNITY)) return;

        // 检查伤害来源是否是不死生物
        net.minecraft.world.damagesource.DamageSource source = event.getSource();
        Entity attacker = source.getEntity();

        if (!(attacker instanceof LivingEntity livingAttacker)) return;
        if (!livingAttacker.getType().is(EntityTypeTags.UNDEAD)) return;

        // 不死免疫：伤害降低 20%，并反弹 1 点伤害
        float originalDamage = event.getOriginalDamage();
        // Computed from the original damage, so any earlier change to the new damage is
        // overwritten: 10 original damage always becomes 8.
        float reducedDamage = originalDamage * 0.8F;
        event.setNewDamage(reducedDamage);

        // 反弹 1 点伤害
        livingAttacker.hurt(target.damageSources().thorns(target), 1.0F);
    }
}
