/*
 * Defines a beneficial gold-coloured effect with no tick behaviour; ModPiglinHandler reads it when
 * piglins pick targets.
 */
package com.talvivel.smeltcraft.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class GoldenPeaceEffect extends MobEffect {
    public GoldenPeaceEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFD700); // 金色
    }
}
