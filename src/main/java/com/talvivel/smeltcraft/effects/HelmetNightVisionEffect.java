package com.talvivel.smeltcraft.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect with no tick logic, given by a worn helmet with night vision switched on.
 * LivingEntityMixin makes it count as vanilla night vision and hides it from the active effects.
 */
public class HelmetNightVisionEffect extends MobEffect {
    public HelmetNightVisionEffect() {
        // The colour is a packed 0xRRGGBB int; the category marks the effect beneficial.
        super(MobEffectCategory.BENEFICIAL, 0x1F1FA1); // 夜视蓝
    }
}
