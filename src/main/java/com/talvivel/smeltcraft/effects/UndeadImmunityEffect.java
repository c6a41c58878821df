/*
 * Silver beneficial effect that strips poison and wither from its holder on every tick, so neither
 * can stay on while it lasts.
 */
package com.talvivel.smeltcraft.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class UndeadImmunityEffect extends MobEffect {
    public UndeadImmunityEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xC0C0C0); // 银色
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // The removal runs every tick because of the override above, so poison applied mid-effect
        // is cleared on the next tick. Returning true keeps this effect active.
        entity.removeEffect(MobEffects.POISON);
        entity.removeEffect(MobEffects.WITHER);
        return true;
    }
}
