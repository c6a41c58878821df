// Stand-in for Minecraft's MobEffectInstance (an active effect: duration in ticks, amplifier, display flags).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean showIcon() {
        return showIcon;
    }

    public boolean is(Holder<MobEffect> other) {
        return effect.value() == other.value();
    }

    /** Merges a re-applied instance: a higher amplifier wins, an equal one keeps the longer duration. */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        // A weaker but longer instance is simply dropped here, while Minecraft keeps it as a
        // hidden effect that resumes when the stronger one runs out.
        if (other.amplifier > amplifier || (other.amplifier == amplifier && other.duration > duration)) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** One game tick: applies the effect's tick work when due and counts down. False once the time is up. */
    public boolean tick(LivingEntity entity) {
        // An infinite duration of -1 counts as expired here and returns false at once, unlike
        // Minecraft, where such an effect never runs out.
        if (duration > 0) {
            MobEffect value = effect.value();
            if (value.shouldApplyEffectTickThisTick(duration, amplifier) && !value.applyEffectTick(entity, amplifier)) {
                entity.removeEffect(effect);
            }
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return effect.value() + " x" + (amplifier + 1) + ", duration " + duration;
    }
}
