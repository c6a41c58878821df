/*
 * Drives one player in a server level through eating silver apples and drinking the golden and
 * mithril potions. It then checks what follows: effect durations, effects cured, stacks left,
 * piglins refusing to target the drinker, and undead hits being softened. JUnit builds a fresh
 * instance per test, so each test starts from its own level and player. consume fills slot 0,
 * starts using the stack and ticks level then player, and duration reads the remaining ticks of an
 * effect that must be active.
 */
package com.talvivel.smeltcraft.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Silver apples, the golden and mithril potions with Golden Peace and Undead Immunity. */
class EffectsAndFoodTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    /**
     * Each step ticks the level before the player, so using an item and running effects advance
     * once per game tick.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            player.tick();
        }
    }

    /** Puts the stack in the main hand, uses it and holds the button for the given ticks. */
    private ItemStack consume(Item item, int count, int ticks) {
        // Slot 0 is the held slot of a fresh player, so the stack set here is the one
        // getMainHandItem returns.
        player.getInventory().items.set(0, new ItemStack(item, count));
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        tick(ticks);
        // Returns the held stack after the ticks, so callers see what eating or drinking left
        // behind: fewer apples or an empty bottle.
        return player.getMainHandItem();
    }

    private int duration(Holder<MobEffect> effect) {
        // getEffect gives null for an absent effect, so this throws NullPointerException unless
        // the effect is active.
        return player.getEffect(effect).getDuration();
    }

    @Test
    void silverApplesGiveBuffsAndCurePoisonAndWither() {
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 600, 0));
        ItemStack apples = consume(ModItems.SILVER_APPLE.get(), 3, 31);
        // After 31 ticks the apple is not yet eaten, and the one more tick below finishes it.
        // Eating therefore takes 32 ticks, the count the later calls pass in one go.
        assertFalse(player.hasEffect(MobEffects.REGENERATION));
        tick(1);
        assertEquals(100, duration(MobEffects.REGENERATION));
        assertEquals(600, duration(MobEffects.ABSORPTION));
        assertFalse(player.hasEffect(MobEffects.POISON));
        assertEquals(2, apples.getCount());

        player.addEffect(new MobEffectInstance(MobEffects.WITHER, 600, 0));
        // instabuild marks creative mode, where eating leaves the stack untouched, so the
        // enchanted apple's count stays at 1.
        player.getAbilities().instabuild = true;
        apples = consume(ModItems.ENCHANTED_SILVER_APPLE.get(), 1, 32);
        assertEquals(200, duration(MobEffects.REGENERATION));
        assertEquals(3600, duration(MobEffects.DAMAGE_RESISTANCE));
        assertEquals(1800, duration(MobEffects.FIRE_RESISTANCE));
        assertEquals(1200, duration(MobEffects.ABSORPTION));
        assertFalse(player.hasEffect(MobEffects.WITHER));
        assertEquals(1, apples.getCount());
    }

    @Test
    void goldenPeaceKeepsPiglinsOffTheDrinker() {
        ServerPlayer other = new ServerPlayer(level);
        Piglin piglin = new Piglin(EntityType.PIGLIN, level);
        ItemStack left = consume(ModItems.GOLDEN_POTION.get(), 1, 32);
        assertTrue(left.is(Items.GLASS_BOTTLE));
        assertEquals(3600, duration(ModEffects.GOLDEN_PEACE));

        // The piglin refuses the Golden Peace drinker as a target but accepts the other player,
        // who drank nothing.
        piglin.setTarget(player);
        assertNull(piglin.getTarget());
        piglin.setTarget(other);
        assertSame(other, piglin.getTarget());
    }

    @Test
    void undeadImmunityStripsPoisonAndSoftensUndeadHits() {
        // Only zombies count as undead here, so the piglin below is an ordinary attacker.
        TagRegistry.bind(EntityTypeTags.UNDEAD, List.<EntityType<?>>of(EntityType.ZOMBIE));
        consume(ModItems.MITHRIL_POTION.get(), 1, 32);
        assertTrue(player.hasEffect(ModEffects.UNDEAD_IMMUNITY));
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0));
        player.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 0));
        tick(1);
        assertFalse(player.hasEffect(MobEffects.POISON));
        assertFalse(player.hasEffect(MobEffects.WITHER));

        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        // A 10-point zombie hit leaves 20 - 8 = 12 health, so the undead hit is cut to 8, and the
        // zombie itself drops from 20 to 19.
        player.hurt(zombie.damageSources().mobAttack(zombie), 10.0F);
        assertEquals(12.0F, player.getHealth(), 1e-4);
        assertEquals(19.0F, zombie.getHealth());

        Piglin piglin = new Piglin(EntityType.PIGLIN, level);
        player.setHealth(20.0F);
        player.hurt(piglin.damageSources().mobAttack(piglin), 10.0F);
        // The piglin's 10-point hit lands in full, 20 down to 10, and the piglin is not hurt.
        assertEquals(10.0F, player.getHealth());
        assertEquals(20.0F, piglin.getHealth());
    }
}
