/*
 * Tests the energy items in one level and player: a battery charging in an iron energy storage
 * block, battery capacity limits, and the electric baton's toggle, idle drain, per-hit cost and
 * paralysis. Charge is set directly on stacks, changed by ticks, uses or attacks, and read back
 * through the static and IEnergyItem getters or the first tooltip line. The baton sits in
 * inventory slot 0, so the player's attack-damage attribute and attacks reflect it.
 */
package com.talvivel.smeltcraft.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.talvivel.smeltcraft.blockentity.IronEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Batteries, the electric baton and paralysis from its hits. */
class BatteryAndBatonTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            player.tick();
        }
    }

    /**
     * Puts the baton in slot 0, the main-hand slot, and returns that same stack so its charge can
     * be read after uses and attacks.
     */
    private ItemStack batonWith(int energy) {
        ItemStack baton = new ItemStack(ModItems.ELECTRIC_BATON.get());
        ElectricBaton.setEnergy(baton, energy);
        player.getInventory().items.set(0, baton);
        return baton;
    }

    /**
     * Returns only the first tooltip line as text; in these tests that line is the energy key
     * followed by the current and maximum charge.
     */
    private String tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.get(0).getString();
    }

    @Test
    void ironBatteryChargesInIronStorage() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, ModBlocks.IRON_ENERGY_STORAGE.get().defaultBlockState());
        IronEnergyStorageBlockEntity storage = (IronEnergyStorageBlockEntity) level.getBlockEntity(pos);
        // 20000 in the store is more than the battery can take, so the block's supply never limits
        // the charging checked below.
        storage.receiveEnergy(20000);
        ItemStack battery = new ItemStack(ModItems.IRON_BATTERY.get());
        storage.setItem(IronEnergyStorageBlockEntity.CHARGE_SLOT, battery);
        IEnergyItem item = (IEnergyItem) battery.getItem();

        // The first tick moves 20 into the battery.
        level.tick();
        assertEquals(20, item.getEnergy(battery));
        // 260 ticks at 20 a tick would give 5200, but the battery stops at its cap of 5000, which
        // it reaches after 250 ticks.
        for (int i = 1; i < 260; i++) level.tick();
        assertEquals(5000, item.getEnergy(battery));
        // 13 is a full bar; the game's item bar width runs from 0 to 13.
        assertEquals(13, battery.getItem().getBarWidth(battery));
        assertEquals("smeltcraft.energy_display 5000 5000", tooltip(battery));
        // Even a full battery does not count as powered.
        assertFalse(item.isPowered(battery));
    }

    @Test
    void batteriesStayBetweenZeroAndTheirCap() {
        int[] caps = {2000, 5000, 10000, 50000};
        Item[] batteries = {ModItems.COPPER_BATTERY.get(), ModItems.IRON_BATTERY.get(),
                ModItems.STEEL_BATTERY.get(), ModItems.LUMINITE_BATTERY.get()};
        for (int i = 0; i < caps.length; i++) {
            ItemStack stack = new ItemStack(batteries[i]);
            IEnergyItem item = (IEnergyItem) batteries[i];
            assertEquals(1, stack.getMaxStackSize());
            // Each call returns the amount actually moved: an offer of 99999 is accepted only up
            // to the cap, and a full battery refuses one more. Extraction works the same way down
            // to 0.
            assertEquals(caps[i], item.receiveEnergy(stack, 99999));
            assertEquals(0, item.receiveEnergy(stack, 1));
            assertEquals(caps[i], item.getEnergy(stack));
            assertEquals(caps[i], item.extractEnergy(stack, 99999));
            assertEquals(0, item.extractEnergy(stack, 1));
            assertEquals(0, item.getEnergy(stack));
        }
    }

    @Test
    void batonTogglesDrainsAndPaysPerHit() {
        ItemStack baton = batonWith(2000);
        // A use toggles the baton on, which sets custom model data to 1 and raises attack damage
        // from 2 to 6.
        baton.use(level, player, InteractionHand.MAIN_HAND);
        assertTrue(ElectricBaton.isPoweredStatic(baton));
        assertEquals(1, baton.get(net.minecraft.core.component.DataComponents.CUSTOM_MODEL_DATA).value());
        assertEquals(6.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));

        // 600 ticks cost 60, one per 10 ticks: 2000 - 60 = 1940.
        tick(600);
        assertEquals("smeltcraft.energy_display 1940 2000", tooltip(baton));

        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        // A powered hit deals 6 (20 to 14) and costs 5 (1940 to 1935).
        player.attack(zombie);
        assertEquals(14.0F, zombie.getHealth());
        assertEquals(1935, ((ElectricBaton) baton.getItem()).getEnergy(baton));

        // A second use toggles the baton off: model data returns to 0 and damage to 2, and the
        // charge is kept.
        baton.use(level, player, InteractionHand.MAIN_HAND);
        assertFalse(ElectricBaton.isPoweredStatic(baton));
        assertEquals(0, baton.get(net.minecraft.core.component.DataComponents.CUSTOM_MODEL_DATA).value());
        assertEquals(2.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(1935, ((ElectricBaton) baton.getItem()).getEnergy(baton));
    }

    @Test
    void batonWithoutEnergyStaysOffAndTurnsOffWhenDrained() {
        ItemStack empty = batonWith(0);
        // With no charge, the use does not switch the baton on.
        empty.use(level, player, InteractionHand.MAIN_HAND);
        assertFalse(ElectricBaton.isPoweredStatic(empty));
        assertEquals(2.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));

        ItemStack low = batonWith(3);
        // A charge of 3 lasts 30 ticks at one per 10; at 0 the baton switches itself off.
        low.use(level, player, InteractionHand.MAIN_HAND);
        assertTrue(ElectricBaton.isPoweredStatic(low));
        tick(30);
        assertFalse(ElectricBaton.isPoweredStatic(low));
        assertEquals(0, ((ElectricBaton) low.getItem()).getEnergy(low));

        // The last powered hit takes its cost: 7 -> 2 -> 0, and the baton is off for good.
        ItemStack last = batonWith(7);
        last.use(level, player, InteractionHand.MAIN_HAND);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        player.attack(zombie);
        player.attack(zombie);
        // Both hits were powered and dealt 6 each, 20 down to 8, even though the second started
        // with only 2.
        assertEquals(8.0F, zombie.getHealth());
        assertEquals(0, ((ElectricBaton) last.getItem()).getEnergy(last));
        assertFalse(ElectricBaton.isPoweredStatic(last));
        // Once the baton is empty, a use no longer switches it on, and an unpowered hit deals 2 (8
        // to 6).
        last.use(level, player, InteractionHand.MAIN_HAND);
        assertFalse(ElectricBaton.isPoweredStatic(last));
        player.attack(zombie);
        assertEquals(6.0F, zombie.getHealth());
    }

    @Test
    void poweredBatonParalysesAboutOneInFiveAndParalysedMobsDealNoDamage() {
        ItemStack baton = batonWith(2000);
        baton.use(level, player, InteractionHand.MAIN_HAND);
        List<Zombie> paralysed = new ArrayList<>();
        // Every hit lands on a new zombie, so no effect is counted twice; the 2 to 22 range out of
        // 50 allows wide random spread around the expected 10.
        for (int i = 0; i < 50; i++) {
            Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
            player.attack(zombie);
            if (zombie.hasEffect(ModEffects.PARALYSIS)) paralysed.add(zombie);
        }
        assertTrue(paralysed.size() >= 2 && paralysed.size() <= 22, "paralysed: " + paralysed.size());
        Zombie zombie = paralysed.get(0);
        // Paralysis from the baton lasts 40 ticks.
        assertEquals(40, zombie.getEffect(ModEffects.PARALYSIS).getDuration());
        zombie.setDeltaMovement(new Vec3(0.3, 0.0, 0.2));
        // A tick of the paralysed zombie clears the motion it was given.
        zombie.tick();
        assertEquals(Vec3.ZERO, zombie.getDeltaMovement());
        // The paralysed zombie's attack does nothing: hurt returns false and the player stays at
        // 20.
        assertFalse(player.hurt(zombie.damageSources().mobAttack(zombie), 4.0F));
        assertEquals(20.0F, player.getHealth());

        // An unpowered baton never paralyses.
        baton.use(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 30; i++) {
            Zombie other = new Zombie(EntityType.ZOMBIE, level);
            player.attack(other);
            assertFalse(other.hasEffect(ModEffects.PARALYSIS));
        }
    }
}
