/*
 * Checks what the woven LivingEntity methods report once a worn carbon helmet, with energy and its
 * flag on, has added its own night vision effect during a tick, and that a player without that
 * effect gets vanilla answers. The first test mixes the helmet effect with a night vision potion
 * and regeneration to show which instance answers and which list hides it.
 */
package com.talvivel.smeltcraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** LivingEntityMixin, woven into LivingEntity at start, answers for the helmet's night vision. */
class MixinTest {

    @Test
    void helmetEffectCountsAsNightVisionAndIsHiddenFromTheList() {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        ItemStack helmet = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
        CarbonFiberHelmetItem.setEnergy(helmet, 1000);
        CarbonFiberHelmetItem.setNightVisionOn(helmet, true);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        MobEffectInstance potion = new MobEffectInstance(MobEffects.NIGHT_VISION, 3600, 0);
        MobEffectInstance regen = new MobEffectInstance(MobEffects.REGENERATION, 3600, 0);
        player.addEffect(potion);
        player.addEffect(regen);
        player.tick(); // the worn helmet adds its effect

        MobEffectInstance helmetEffect = player.getEffect(ModEffects.HELMET_NIGHT_VISION);
        // hasEffect and getEffect for vanilla night vision answer with the helmet's effect
        // instance, even though a night vision potion is also active.
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        assertSame(helmetEffect, player.getEffect(MobEffects.NIGHT_VISION));
        // getActiveEffects lists only the potion and regeneration, in the order added, while the
        // map behind it still holds three entries, the helmet effect among them.
        assertEquals(List.of(potion, regen), List.copyOf(player.getActiveEffects()));
        assertEquals(3, player.getActiveEffectsMap().size());
    }

    @Test
    void withoutHelmetEffectVanillaNightVisionAnswersAsBefore() {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        // A fresh player with no effects reports no night vision at all.
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));
        assertNull(player.getEffect(MobEffects.NIGHT_VISION));

        MobEffectInstance potion = new MobEffectInstance(MobEffects.NIGHT_VISION, 3600, 0);
        player.addEffect(potion);
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        // With only the potion active, getEffect returns that same instance.
        assertSame(potion, player.getEffect(MobEffects.NIGHT_VISION));
        assertEquals(List.of(potion), List.copyOf(player.getActiveEffects()));
    }
}
