/*
 * Registers four mob effects under the smeltcraft namespace and exposes each as a holder that
 * handlers and items use to add, test or remove that effect. ParalysisEffect and
 * UndeadImmunityEffect act every tick on their own, while the golden-peace and helmet-night-vision
 * entries matter only through code that checks for them.
 */
package com.talvivel.smeltcraft.effects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    /**
     * Entries exist only after this register is attached to the mod event bus. Calling get() on a
     * holder before registration has run fails, so handlers must only touch these holders at
     * runtime.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "smeltcraft");

    // 金色和平：免疫猪灵仇恨
    public static final DeferredHolder<MobEffect, GoldenPeaceEffect> GOLDEN_PEACE =
            MOB_EFFECTS.register("golden_peace", GoldenPeaceEffect::new);

    // 亡灵免疫：移除凋零和中毒
    public static final DeferredHolder<MobEffect, UndeadImmunityEffect> UNDEAD_IMMUNITY =
            MOB_EFFECTS.register("undead_immunity", UndeadImmunityEffect::new);

    // 麻痹：无法移动
    public static final DeferredHolder<MobEffect, ParalysisEffect> PARALYSIS =
            MOB_EFFECTS.register("paralysis", ParalysisEffect::new);

    // 头盔夜视
    public static final DeferredHolder<MobEffect, HelmetNightVisionEffect> HELMET_NIGHT_VISION =
            MOB_EFFECTS.register("helmet_night_vision", HelmetNightVisionEffect::new);
}
