/*
 * Freezes an affected entity by zeroing its velocity on every tick for as long as the effect
 * lasts.
 */
package com.talvivel.smeltcraft.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ParalysisEffect extends MobEffect {
    public ParalysisEffect() {
        super(MobEffectCategory.HARMFUL, 0x44DDFF); // 青色
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // 每 tick 重置速度
        entity.setDeltaMovement(Vec3.ZERO);
        // Marks the motion as changed so the zeroed velocity is sent out rather than left as a
        // local change; the amplifier is ignored, so every level freezes the same way.
        entity.hasImpulse = true;
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
