/*
 * Mixin on LivingEntity that lets the custom HELMET_NIGHT_VISION effect stand in for vanilla night
 * vision. Queries for NIGHT_VISION through hasEffect or getEffect are answered from the helmet
 * effect when the entity has it. getActiveEffects leaves the helmet effect out of the collection
 * it returns. When the helmet effect is absent, each hook returns without setting a value, so the
 * vanilla method runs unchanged.
 */
package com.talvivel.smeltcraft.mixin;

import com.talvivel.smeltcraft.effects.ModEffects;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    @Shadow
    private Map<Holder<MobEffect>, MobEffectInstance> activeEffects;

    @Shadow
    protected abstract Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap();

    @Inject(method = "hasEffect", at = @At("HEAD"), cancellable = true)
    private void smeltcraft$helmetNV$hasEffect(Holder<MobEffect> effect, CallbackInfoReturnable<Boolean> cir) {
        // The nested hasEffect call re-enters this hook with the helmet effect, which fails this
        // check and falls through to vanilla, so the calls do not loop.
        if (effect.is(MobEffects.NIGHT_VISION)) {
            LivingEntity self = (LivingEntity)(Object)this;
            if (self.hasEffect(ModEffects.HELMET_NIGHT_VISION)) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "getEffect", at = @At("HEAD"), cancellable = true)
    private void smeltcraft$helmetNV$getEffect(Holder<MobEffect> effect, CallbackInfoReturnable<MobEffectInstance> cir) {
        if (effect.is(MobEffects.NIGHT_VISION)) {
            LivingEntity self = (LivingEntity)(Object)this;
            MobEffectInstance helmetNV = self.getEffect(ModEffects.HELMET_NIGHT_VISION);
            if (helmetNV != null) {
                // Setting a return value cancels the vanilla lookup. Callers then get the helmet
                // instance, with its own duration and amplifier, even if a real night vision
                // effect is also active.
                cir.setReturnValue(helmetNV);
            }
        }
    }

    @Inject(method = "getActiveEffects", at = @At("HEAD"), cancellable = true)
    private void smeltcraft$helmetNV$getActiveEffects(CallbackInfoReturnable<Collection<MobEffectInstance>> cir) {
        if (activeEffects.containsValue(((LivingEntity)(Object)this).getEffect(ModEffects.HELMET_NIGHT_VISION))) {
            // 过滤掉自定义的头盔夜视效果
            Collection<MobEffectInstance> filtered = activeEffects.values().stream()
                    .filter(inst -> !inst.is(ModEffects.HELMET_NIGHT_VISION))
                    .collect(Collectors.toList());
            // Returns a new list built from the map's values minus the helmet instance, so the
            // stored effect map itself is left untouched.
            cir.setReturnValue(filtered);
        }
    }
}
