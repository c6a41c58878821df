/*
 * An edible item eaten over 32 ticks with the eating animation. When a player finishes eating,
 * they gain timed effects, with a stronger, longer set for the enchanted variant, and poison and
 * wither are removed. One item from the stack is used up unless the player has the instant-build
 * ability.
 */
package com.talvivel.smeltcraft.items;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SilverAppleItem extends Item {

    /**
     * Set once at construction; the one-argument constructor makes the plain variant.
     */
    private final boolean enchanted;

    public SilverAppleItem(Properties props) {
        this(props, false);
    }

    public SilverAppleItem(Properties props, boolean enchanted) {
        super(props);
        this.enchanted = enchanted;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Non-player entities get no effects, and their stack is returned unchanged.
        if (entity instanceof Player player) {
            if (enchanted) {
                // Durations are in ticks at 20 per second: 10 s regeneration, 3 min resistance, 90
                // s fire resistance and 60 s absorption, all at level I.
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 3600, 0));
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 1800, 0));
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1200, 0));
            } else {
                // The plain variant gives 5 s of regeneration and 30 s of absorption.
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0));
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 0));
            }
            player.removeEffect(MobEffects.POISON);
            player.removeEffect(MobEffects.WITHER);
            if (!player.getAbilities().instabuild) stack.shrink(1);
        }
        return stack;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.EAT;
    }
}
