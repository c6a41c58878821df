/*
 * Checks energy-powered and material-based gear in a bare server level with one player. Tests
 * equip stacks into armour slots or the first inventory slot, advance game ticks or apply hits,
 * then read back stored energy, attribute values, effects and damage taken. Energy rules are
 * checked by setting a stack's charge directly and comparing it after a known number of ticks or
 * hits. The undead tag is bound once before any test, so zombies count as undead and piglins do
 * not; the silver tests use them as their comparison pair. Anvil repair is driven by posting the
 * update event on the NeoForge bus and reading its output and costs.
 */
package com.talvivel.smeltcraft.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.PowerArmorItem;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Carbon-fibre helmet, power armour, silver and reinforced netherite gear. */
class ArmorTest {
    /**
     * Ordered head to feet so that ARMOR[i] lines up with the item arrays built in the tests:
     * index 0 is the helmet and 3 the boots.
     */
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    /**
     * These are instance fields, so under JUnit's default per-method lifecycle every test gets a
     * new level and player, and nothing worn or spent carries over between tests.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void gameData() {
        // Runs once for the whole class; binding only the zombie type leaves piglins as the
        // non-undead control in the silver tests.
        TagRegistry.bind(EntityTypeTags.UNDEAD, List.<EntityType<?>>of(EntityType.ZOMBIE));
    }

    /**
     * One loop step is one game tick, level first and then player; these are the ticks in which
     * the tests watch worn gear drain energy and apply effects.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            player.tick();
        }
    }

    /**
     * Returns the very stack placed in the slot, so later setEnergy calls and assertSame checks
     * act on what the player is wearing.
     */
    private ItemStack wear(EquipmentSlot slot, Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemSlot(slot, stack);
        return stack;
    }

    /**
     * Health is reset to 20 before the hit and the loss is returned, giving the damage left after
     * armour; with the full silver set, a 10-point piglin hit returns 6.
     */
    private float hitBy(LivingEntity mob, float damage) {
        player.setHealth(20.0F);
        player.hurt(mob.damageSources().mobAttack(mob), damage);
        return 20.0F - player.getHealth();
    }

    @Test
    void carbonHelmetNightVisionCostsFivePerSecondAndStopsWhenEmpty() {
        ItemStack helmet = wear(EquipmentSlot.HEAD, ModItems.CARBON_FIBER_HELMET.get());
        CarbonFiberHelmetItem.setEnergy(helmet, 20000);
        CarbonFiberHelmetItem.setNightVisionOn(helmet, true);
        tick(200);
        // 200 ticks are 10 seconds, and at 5 per second that costs 50: 20000 - 50 = 19950.
        assertEquals(19950, CarbonFiberHelmetItem.getEnergyStatic(helmet));
        // After 200 ticks the duration is Integer.MAX_VALUE - 199, so the effect was given at
        // Integer.MAX_VALUE and has counted down since, without being re-applied every tick.
        assertEquals(Integer.MAX_VALUE - 199, player.getEffect(ModEffects.HELMET_NIGHT_VISION).getDuration());

        // The charge is emptied while the switch is on; one tick is enough to clear both the
        // switch and the effect.
        CarbonFiberHelmetItem.setEnergy(helmet, 0);
        tick(1);
        assertFalse(CarbonFiberHelmetItem.isNightVisionOn(helmet));
        assertFalse(player.hasEffect(ModEffects.HELMET_NIGHT_VISION));

        // A charged helmet carried in the inventory is not worn: no drain.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        ItemStack carried = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
        CarbonFiberHelmetItem.setEnergy(carried, 20000);
        // Slot 5 of the main inventory is not an armour slot, so the 40 ticks below must leave
        // this charge untouched.
        player.getInventory().items.set(5, carried);
        tick(40);
        assertEquals(20000, CarbonFiberHelmetItem.getEnergyStatic(carried));
    }

    @Test
    void carbonHelmetPaysPerHitAndBreaksAfterTenEmptyHits() {
        ItemStack helmet = wear(EquipmentSlot.HEAD, ModItems.CARBON_FIBER_HELMET.get());
        // 700 pays for one 500-energy hit and leaves 200, too little for a second.
        CarbonFiberHelmetItem.setEnergy(helmet, 700);
        CarbonFiberHelmetItem.setNightVisionOn(helmet, true);
        // One tick turns the effect on, so the last check can see the broken helmet remove it.
        tick(1);
        assertTrue(player.hasEffect(ModEffects.HELMET_NIGHT_VISION));
        DamageSource hit = player.damageSources().generic();
        player.hurt(hit, 1.0F);
        assertEquals(200, CarbonFiberHelmetItem.getEnergyStatic(helmet));
        // A zero-damage hit costs nothing.
        player.hurt(hit, 0.0F);
        assertEquals(200, CarbonFiberHelmetItem.getEnergyStatic(helmet));
        // With only 200 left, the hit still drains the helmet to 0 and counts as the first empty
        // hit in the EmptyHits tag.
        player.hurt(hit, 1.0F);
        assertEquals(0, CarbonFiberHelmetItem.getEnergyStatic(helmet));
        assertEquals(1, CarbonFiberHelmetItem.getOrCreateTag(helmet).getInt("EmptyHits"));
        // Eight more empty hits make nine, and the same stack is still worn.
        for (int i = 0; i < 8; i++) player.hurt(hit, 1.0F);
        assertSame(helmet, player.getItemBySlot(EquipmentSlot.HEAD));
        // The tenth empty hit removes the helmet from the head slot.
        player.hurt(hit, 1.0F);
        assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        // The next tick sees the emptied head slot and takes the helmet's night vision away.
        tick(1);
        assertFalse(player.hasEffect(ModEffects.HELMET_NIGHT_VISION));
    }

    @Test
    void powerArmourWorksOnlyWithEnergyAndPaysPerHit() {
        ItemStack[] set = new ItemStack[4];
        Item[] items = {ModItems.POWER_HELMET.get(), ModItems.POWER_CHESTPLATE.get(), ModItems.POWER_LEGGINGS.get(), ModItems.POWER_BOOTS.get()};
        for (int i = 0; i < 4; i++) set[i] = wear(ARMOR[i], items[i]);
        // Uncharged pieces give no armour at all.
        assertEquals(0.0, player.getAttributeValue(Attributes.ARMOR));
        for (ItemStack piece : set) PowerArmorItem.setEnergy(piece, 100000);
        assertEquals(24.0, player.getAttributeValue(Attributes.ARMOR));
        assertEquals(12.0, player.getAttributeValue(Attributes.ARMOR_TOUGHNESS));

        // A 4-damage hit costs each of the four pieces 500: 100000 - 500 = 99500.
        player.hurt(player.damageSources().generic(), 4.0F);
        for (ItemStack piece : set) assertEquals(99500, PowerArmorItem.getEnergyStatic(piece));

        // Emptying only the chestplate drops armour from 24 to 15, so a charged chestplate gives
        // 9.
        PowerArmorItem.setEnergy(set[1], 0);
        assertEquals(15.0, player.getAttributeValue(Attributes.ARMOR));
        // Leggings holding 300, less than one hit's 500, are drained to 0 by the next hit, and the
        // already empty chestplate stays at 0.
        PowerArmorItem.setEnergy(set[2], 300);
        player.hurt(player.damageSources().generic(), 4.0F);
        assertEquals(0, PowerArmorItem.getEnergyStatic(set[2]));
        assertEquals(0, PowerArmorItem.getEnergyStatic(set[1]));

        // At 4999, three ticks produce the low-energy message exactly once rather than once per
        // tick; the filter counts only that key among all messages.
        PowerArmorItem.setEnergy(set[3], 4999);
        tick(3);
        assertEquals(1, player.messages.stream()
                .filter(m -> "message.smeltcraft.power.low_energy".equals(((MutableComponent) m).getKey())).count());
    }

    @Test
    void powerHelmetNightVisionCostsTenPerTwentyTicks() {
        ItemStack helmet = wear(EquipmentSlot.HEAD, ModItems.POWER_HELMET.get());
        // 40 ticks at 10 per 20 ticks cost 20: 100000 - 20 = 99980.
        PowerArmorItem.setEnergy(helmet, 100000);
        PowerArmorItem.setNightVisionOn(helmet, true);
        tick(40);
        assertEquals(99980, PowerArmorItem.getEnergyStatic(helmet));
        assertTrue(player.getEffect(ModEffects.HELMET_NIGHT_VISION).getDuration() > 300);

        // As with the carbon helmet, an empty charge clears the switch and the effect within one
        // tick.
        PowerArmorItem.setEnergy(helmet, 0);
        tick(1);
        assertFalse(PowerArmorItem.isNightVisionOn(helmet));
        assertFalse(player.hasEffect(ModEffects.HELMET_NIGHT_VISION));
    }

    @Test
    void silverToolsHitUndeadForTwoMore() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        Piglin piglin = new Piglin(EntityType.PIGLIN, level);
        // Slot 0 is the selected hotbar slot, so the sword becomes the main-hand item and its
        // damage shows in the player's attribute.
        player.getInventory().items.set(0, new ItemStack(ModItems.SILVER_SWORD.get()));
        assertEquals(6.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        player.attack(zombie);
        player.attack(piglin);
        // Both mobs start at 20; the undead zombie loses 8 (6 + 2) and the piglin loses the plain
        // 6.
        assertEquals(12.0F, zombie.getHealth());
        assertEquals(14.0F, piglin.getHealth());

        // The axe takes the zombie from 20 to 9, 11 damage, so the undead bonus of 2 applies to
        // the axe too.
        player.getInventory().items.set(0, new ItemStack(ModItems.SILVER_AXE.get()));
        zombie.setHealth(20.0F);
        player.attack(zombie);
        assertEquals(9.0F, zombie.getHealth());

        // An arrow from the player, who still holds the silver axe, deals its plain 6 to the
        // zombie; no bonus is added to this projectile hit.
        Arrow arrow = new Arrow(level, player, new ItemStack(Items.ARROW), null);
        zombie.setHealth(20.0F);
        zombie.hurt(zombie.damageSources().arrow(arrow, player), 6.0F);
        assertEquals(14.0F, zombie.getHealth());
    }

    @Test
    void silverArmourTakesFivePercentPerPieceOffUndeadHits() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        Piglin piglin = new Piglin(EntityType.PIGLIN, level);
        Item[] silver = {ModItems.SILVER_HELMET.get(), ModItems.SILVER_CHESTPLATE.get(), ModItems.SILVER_LEGGINGS.get(), ModItems.SILVER_BOOTS.get()};
        wear(EquipmentSlot.HEAD, silver[0]);
        // With one piece worn, the zombie's hit is 95% of the same hit from the piglin; taking the
        // ratio cancels the ordinary armour reduction.
        assertEquals(0.95F, hitBy(zombie, 10.0F) / hitBy(piglin, 10.0F), 1e-4);
        for (int i = 1; i < 4; i++) wear(ARMOR[i], silver[i]);
        // With the full set, ordinary armour leaves 6 of 10 from the piglin, and four pieces at 5%
        // take a further 20% off undead hits: 6 x 0.8 = 4.8.
        assertEquals(6.0F, hitBy(piglin, 10.0F), 1e-4);
        assertEquals(4.8F, hitBy(zombie, 10.0F), 1e-4);
        assertEquals(99, new ItemStack(silver[0]).getMaxDamage());
        assertEquals(144, new ItemStack(silver[1]).getMaxDamage());
    }

    @Test
    void reinforcedNetheriteGearIsOneAndAHalfNetherite() {
        player.getInventory().items.set(0, new ItemStack(ModItems.REINFORCED_NETHERITE_SWORD.get()));
        assertEquals(9.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // 3046 is 1.5 times the netherite sword's 2031, rounded down.
        assertEquals(3046, player.getMainHandItem().getMaxDamage());
        player.getInventory().items.set(0, new ItemStack(ModItems.REINFORCED_NETHERITE_AXE.get()));
        assertEquals(11.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // In the same way, 610 comes from the netherite helmet's 407 and 888 from the chestplate's
        // 592.
        assertEquals(610, wear(EquipmentSlot.HEAD, ModItems.REINFORCED_NETHERITE_HELMET.get()).getMaxDamage());
        assertEquals(888, wear(EquipmentSlot.CHEST, ModItems.REINFORCED_NETHERITE_CHESTPLATE.get()).getMaxDamage());
        // 13 is the combined armour of the helmet and chestplate, the only pieces worn.
        assertEquals(13.0, player.getAttributeValue(Attributes.ARMOR));
    }

    /**
     * Builds the event with count ingots on the right, an empty name and a cost of 0, posts it,
     * and returns it so the test can read what listeners set.
     */
    private AnvilUpdateEvent anvil(ItemStack left, Item right, int count) {
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, new ItemStack(right, count), "", 0, player));
    }

    @Test
    void anvilRepairsWithOnlyTheIngotsNeeded() {
        ItemStack sword = new ItemStack(ModItems.REINFORCED_NETHERITE_SWORD.get());
        sword.setDamageValue(1000);
        // The sword has 1000 damage; 3 steel ingots repair it fully, at a level cost of 3, and all
        // 3 are used.
        AnvilUpdateEvent steel = anvil(sword, ModItems.STEEL_INGOT.get(), 3);
        assertEquals(0, steel.getOutput().getDamageValue());
        assertEquals(3, steel.getCost());
        assertEquals(3, steel.getMaterialCost());
        // When 64 are offered, only the 3 needed are taken.
        assertEquals(3, anvil(sword, ModItems.STEEL_INGOT.get(), 64).getMaterialCost());
        // Two ingots leave 240 of 1000 damage, so each steel ingot mends 380, an eighth of 3046
        // rounded down; three mend 1140, which covers the 1000.
        assertEquals(240, anvil(sword, ModItems.STEEL_INGOT.get(), 2).getOutput().getDamageValue());
        // One netherite ingot mends 761, a quarter of 3046 rounded down.
        AnvilUpdateEvent netherite = anvil(sword, Items.NETHERITE_INGOT, 1);
        assertEquals(1000 - 761, netherite.getOutput().getDamageValue());
        assertEquals(1, netherite.getMaterialCost());
        // The left stack keeps its damage; the output is a separate repaired stack.
        assertEquals(1000, sword.getDamageValue());

        // Iron ingots repair nothing here, and neither does netherite on an undamaged sword or
        // steel on a silver sword.
        assertTrue(anvil(sword, Items.IRON_INGOT, 3).getOutput().isEmpty());
        assertTrue(anvil(new ItemStack(ModItems.REINFORCED_NETHERITE_SWORD.get()), Items.NETHERITE_INGOT, 1).getOutput().isEmpty());
        ItemStack silverSword = new ItemStack(ModItems.SILVER_SWORD.get());
        silverSword.setDamageValue(100);
        assertTrue(anvil(silverSword, ModItems.STEEL_INGOT.get(), 1).getOutput().isEmpty());
    }
}
