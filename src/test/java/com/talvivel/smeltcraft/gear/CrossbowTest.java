/*
 * Drives the electric crossbow through the player's use, tick and release cycle to check charged
 * single shots, burst mode and the arrows they spawn. Energy is set directly on the stack. Shots
 * are counted as arrow entities in the level, which nothing here removes, so counts add up over a
 * test. hitDamage turns an arrow's velocity and base damage into the point-blank hit value the
 * assertions compare.
 */
package com.talvivel.smeltcraft.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The electric crossbow's single (charged) and burst shots, and its electric arrows. */
class CrossbowTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            player.tick();
        }
    }

    /**
     * Slot 0 is the main hand, which the use helper reads from.
     */
    private ItemStack crossbowWith(int energy) {
        ItemStack crossbow = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
        ElectricCrossbowItem.setEnergyStatic(crossbow, energy);
        player.getInventory().items.set(0, crossbow);
        return crossbow;
    }

    /**
     * Uses the main-hand stack and returns only its result; the assertions expect CONSUME when a
     * draw starts, PASS for a burst shot and FAIL when use is refused.
     */
    private InteractionResult use(ItemStack stack) {
        return stack.use(level, player, InteractionHand.MAIN_HAND).getResult();
    }

    /**
     * Gathers every arrow in the level, including those from earlier shots in the same test.
     */
    private List<AbstractArrow> arrows() {
        List<AbstractArrow> arrows = new ArrayList<>();
        level.getEntities().forEach(e -> { if (e instanceof AbstractArrow a) arrows.add(a); });
        return arrows;
    }

    /** Point-blank damage the game gives an arrow: ceil(speed x base damage). */
    private static int hitDamage(AbstractArrow arrow) {
        Vec3 v = arrow.getDeltaMovement();
        // The speed is the length of the velocity; 19 at base damage 6 means a speed above 3 and
        // at most 19/6.
        return (int) Math.ceil(Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z) * arrow.getBaseDamage());
    }

    @Test
    void singleShotChargesOnReleaseAndFiresOnNextUse() {
        ItemStack crossbow = crossbowWith(10000);
        // Releasing after 10 ticks is too early: the crossbow is not loaded and no energy is
        // spent.
        assertEquals(InteractionResult.CONSUME, use(crossbow));
        tick(10);
        player.releaseUsingItem();
        assertFalse(CrossbowItem.isCharged(crossbow));
        assertEquals(10000, ElectricCrossbowItem.getEnergyStatic(crossbow));

        use(crossbow);
        tick(26);
        // After 26 ticks the player is still drawing, and releasing loads the crossbow; loading
        // itself costs no energy.
        assertTrue(player.isUsingItem());
        player.releaseUsingItem();
        assertTrue(CrossbowItem.isCharged(crossbow));
        assertEquals(10000, ElectricCrossbowItem.getEnergyStatic(crossbow));
        assertTrue(level.getPlayedSounds().containsAll(List.of(SoundEvents.CROSSBOW_LOADING_START,
                SoundEvents.CROSSBOW_LOADING_MIDDLE, SoundEvents.CROSSBOW_LOADING_END)));

        // Using the loaded crossbow fires one arrow and costs 200: 10000 - 200 = 9800.
        use(crossbow);
        assertFalse(CrossbowItem.isCharged(crossbow));
        assertEquals(9800, ElectricCrossbowItem.getEnergyStatic(crossbow));
        AbstractArrow arrow = arrows().get(0);
        assertEquals(6.0, arrow.getBaseDamage());
        assertEquals(19, hitDamage(arrow));
        // Electric arrows cannot be picked up and carry the ElectricArrow flag in their persistent
        // data.
        assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.pickup);
        assertTrue(arrow.getPersistentData().getBoolean("ElectricArrow"));
        // The last shot-crossbow trigger was fired for this player.
        assertEquals(player, CriteriaTriggers.SHOT_CROSSBOW.fired.get(CriteriaTriggers.SHOT_CROSSBOW.fired.size() - 1).player());

        // From full, one charge carries 50 shots of 200; then charging is refused.
        ElectricCrossbowItem.setEnergyStatic(crossbow, 10000);
        int shots = 0;
        // Each round is draw, 26 ticks, release and fire, and the loop stops at the first use that
        // does not return CONSUME. 10000 / 200 = 50 rounds, so the level holds those 50 arrows
        // plus the earlier one.
        while (use(crossbow) == InteractionResult.CONSUME) {
            tick(26);
            player.releaseUsingItem();
            use(crossbow);
            shots++;
        }
        assertEquals(50, shots);
        assertEquals(51, arrows().size());
        assertEquals(0, ElectricCrossbowItem.getEnergyStatic(crossbow));
        // At 0, use fails at once and the player is not left drawing.
        assertEquals(InteractionResult.FAIL, use(crossbow));
        assertFalse(player.isUsingItem());

        // 300 pays for one loaded shot: it fires and 100 is left.
        ElectricCrossbowItem.setEnergyStatic(crossbow, 300);
        use(crossbow);
        tick(26);
        player.releaseUsingItem();
        use(crossbow);
        assertEquals(52, arrows().size());
        assertEquals(100, ElectricCrossbowItem.getEnergyStatic(crossbow));
    }

    @Test
    void burstModeFiresOneWeakArrowPerUseWithCooldown() {
        ItemStack crossbow = crossbowWith(10000);
        // Burst mode shows in the second tooltip line and leaves the crossbow loaded.
        ElectricCrossbowItem.toggleMode(crossbow);
        List<Component> lines = new ArrayList<>();
        crossbow.getItem().appendHoverText(crossbow, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals("smeltcraft.electric_crossbow.mode.burst", lines.get(1).getString());
        assertTrue(CrossbowItem.isCharged(crossbow));
        tick(20);

        // A burst use returns PASS and fires at once: a base-2 arrow with a point-blank hit of 7,
        // costing 50.
        assertEquals(InteractionResult.PASS, use(crossbow));
        assertEquals(1, arrows().size());
        assertEquals(2.0, arrows().get(0).getBaseDamage());
        assertEquals(7, hitDamage(arrows().get(0)));
        assertEquals(9950, ElectricCrossbowItem.getEnergyStatic(crossbow));

        // Holding the button re-uses every 4 ticks; the 14-tick cooldown lets 5 more through in 80 ticks.
        for (int t = 4; t <= 80; t += 4) {
            tick(4);
            use(crossbow);
        }
        assertEquals(6, arrows().size());

        ElectricCrossbowItem.setEnergyStatic(crossbow, 10000);
        // At one use every 14 ticks, every use fires until the charge runs out: 10000 / 50 = 200
        // shots. With the 6 earlier arrows that makes 206, and the last 10 uses fire nothing.
        for (int i = 0; i < 210; i++) {
            tick(14);
            use(crossbow);
        }
        assertEquals(206, arrows().size());
        assertEquals(0, ElectricCrossbowItem.getEnergyStatic(crossbow));
    }

    @Test
    void electricArrowsParalyseAboutHalfTheirTargets() {
        ItemStack crossbow = crossbowWith(10000);
        ElectricCrossbowItem.toggleMode(crossbow);
        tick(20);
        use(crossbow);
        // One burst arrow is the source of all 40 hits, each on a new zombie.
        AbstractArrow arrow = arrows().get(0);
        int paralysed = 0;
        for (int i = 0; i < 40; i++) {
            Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
            zombie.hurt(zombie.damageSources().arrow(arrow, player), 7.0F);
            if (zombie.hasEffect(ModEffects.PARALYSIS)) paralysed++;
        }
        // 8 to 32 of 40 allows wide random spread around half.
        assertTrue(paralysed >= 8 && paralysed <= 32, "paralysed: " + paralysed);
    }
}
