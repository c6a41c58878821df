/*
 * Places generator blocks and a receiving electric furnace in a fresh server level, advances it
 * with level.tick() and asserts fuel use, the LIT state, heat and energy readings, battery
 * charging and the energy delivered per second. Every figure is read after a known count of ticks,
 * so each test is a timeline: a change to a burn time, a transfer rate or the tick in which a
 * block entity updates moves the asserted values. The solar and turbine cases measure output on
 * the receiving furnace rather than on the generator, so they check what is pushed out, not only
 * what is made.
 */
package com.talvivel.smeltcraft.machines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.IntSupplier;

import com.talvivel.smeltcraft.blockentity.ElectricFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.SolarPanelBlockEntity;
import com.talvivel.smeltcraft.blockentity.SolarTurbineGeneratorBlockEntity;
import com.talvivel.smeltcraft.blockentity.ThermalGeneratorBlockEntity;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

/** The generators run in a level as the game ticks them. */
class GeneratorsTest {
    /**
     * JUnit creates a new test instance for each test method by default, so each test starts with
     * its own empty level.
     */
    private final ServerLevel level = new ServerLevel();

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> T place(BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        return (T) level.getBlockEntity(pos);
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    /** What the energy reading gains over one second (20 ticks). */
    private int gainPerSecond(IntSupplier energy) {
        // The receivers passed in are furnaces given no items, and the difference of the two
        // readings is taken as what they received.
        int before = energy.getAsInt();
        tick(20);
        return energy.getAsInt() - before;
    }

    private boolean lit(BlockPos pos) {
        // getValue throws if the block state has no LIT property, so this suits only blocks that
        // declare it.
        return level.getBlockState(pos).getValue(BlockStateProperties.LIT);
    }

    private static int charge(ItemStack stack) {
        // Fails with a ClassCastException unless the stack's item implements IEnergyItem.
        return ((IEnergyItem) stack.getItem()).getEnergy(stack);
    }

    @Test
    void thermalGeneratorBurnsCoalIntoHeatThenEnergyAndChargesABattery() {
        BlockPos pos = new BlockPos(0, 64, 0);
        ThermalGeneratorBlockEntity coal = place(pos, ModBlocks.THERMAL_GENERATOR.get());
        // Slot 0 takes fuel: within one tick the coal is used up, the lava leaves its empty bucket
        // and the iron ingot is left untouched.
        coal.setItem(0, new ItemStack(Items.COAL));
        ThermalGeneratorBlockEntity lava = place(pos.offset(1, 0, 0), ModBlocks.THERMAL_GENERATOR.get());
        lava.setItem(0, new ItemStack(Items.LAVA_BUCKET));
        ThermalGeneratorBlockEntity notFuel = place(pos.offset(2, 0, 0), ModBlocks.THERMAL_GENERATOR.get());
        notFuel.setItem(0, new ItemStack(Items.IRON_INGOT));
        tick(1);
        assertTrue(coal.getItem(0).isEmpty());
        assertTrue(lava.getItem(0).is(Items.BUCKET));
        assertTrue(lit(pos));
        // After 100 ticks the coal generator is still lit with a heat reading of 0; two ticks
        // later it is dark with 8 heat, while the lava generator reads 100.
        tick(99);
        assertTrue(lit(pos));
        assertEquals(0, coal.getHeatStorage());
        tick(2);
        assertFalse(lit(pos));
        assertEquals(8, coal.getHeatStorage());
        assertEquals(100, lava.getHeatStorage());
        // By tick 301 the coal's heat is gone and 400 energy is stored.
        tick(199);
        assertEquals(0, coal.getHeatStorage());
        assertEquals(400, coal.getEnergyStorage());

        ItemStack battery = new ItemStack(ModItems.COPPER_BATTERY.get());
        // Slot 1 charges a battery: over 5 ticks 100 moves from the generator's 400 to the
        // battery, leaving 300, which is 20 per tick.
        coal.setItem(1, battery);
        tick(5);
        assertEquals(100, charge(coal.getItem(1)));
        assertEquals(300, coal.getEnergyStorage());
        // The iron ingot is not fuel, so that generator never lights and makes no energy.
        assertEquals(1, notFuel.getItem(0).getCount());
        assertFalse(lit(pos.offset(2, 0, 0)));
        assertEquals(0, notFuel.getEnergyStorage());
    }

    @Test
    void solarPanelFeedsTheReceiverBelowByDayAsSkyAndWeatherAllow() {
        BlockPos panel = new BlockPos(0, 64, 0);
        ElectricFurnaceBlockEntity below = place(panel.below(), ModBlocks.ELECTRIC_FURNACE.get());
        SolarPanelBlockEntity solar = place(panel, ModBlocks.SOLAR_PANEL.get());
        level.setDayTime(1000);
        // Daytime 1000 gives 25 over 20 ticks and getCurrentGeneration reports the same 25, so the
        // reported rate is per second.
        assertEquals(25, gainPerSecond(below::getEnergyStorage));
        assertEquals(25, solar.getCurrentGeneration());
        // A block directly above cuts the rate by what it lets through: glass 20, tinted glass 8,
        // stone 0.
        level.setBlockAndUpdate(panel.above(), Blocks.GLASS.defaultBlockState());
        assertEquals(20, gainPerSecond(below::getEnergyStorage));
        level.setBlockAndUpdate(panel.above(), Blocks.TINTED_GLASS.defaultBlockState());
        assertEquals(8, gainPerSecond(below::getEnergyStorage));
        level.setBlockAndUpdate(panel.above(), Blocks.STONE.defaultBlockState());
        assertEquals(0, gainPerSecond(below::getEnergyStorage));
        level.removeBlock(panel.above(), false);
        // Glass higher up lets the sky through.
        level.setBlockAndUpdate(panel.above().above(), Blocks.GLASS.defaultBlockState());
        assertEquals(25, gainPerSecond(below::getEnergyStorage));
        // Rain drops the open-sky 25 to 10 and thunder on top of it to 5.
        level.setRaining(true);
        assertEquals(10, gainPerSecond(below::getEnergyStorage));
        level.setThundering(true);
        assertEquals(5, gainPerSecond(below::getEnergyStorage));
        level.setRaining(false);
        level.setThundering(false);
        // Daytime 13000 gives nothing even with clear weather.
        level.setDayTime(13000);
        assertEquals(0, gainPerSecond(below::getEnergyStorage));
    }

    @Test
    void solarTurbineAddsHeightWindToTripleSolarAndPushesToItsNeighbour() {
        BlockPos pos = new BlockPos(0, 100, 0);
        SolarTurbineGeneratorBlockEntity turbine = place(pos, ModBlocks.SOLAR_TURBINE_GENERATOR.get());
        // The furnace stands beside the turbine, not below it, so this checks the sideways push.
        ElectricFurnaceBlockEntity side = place(pos.offset(1, 0, 0), ModBlocks.ELECTRIC_FURNACE.get());
        // Noon: 75 solar + wind 10 + round(37 * 90 / 193) = 27, give or take 5.
        level.setDayTime(6000);
        // The noon formula works out to 75 + 10 + 17 = 102; the checks allow ±5 on the rate, ±1
        // between the rate and what the furnace gained, and require the turbine to keep nothing.
        int gain = gainPerSecond(side::getEnergyStorage);
        int rate = turbine.getCurrentGeneration();
        assertTrue(rate >= 97 && rate <= 107, "rate " + rate);
        assertTrue(Math.abs(gain - rate) <= 1, gain + " for " + rate);
        assertEquals(0, turbine.getEnergyStorage());
        // Night: wind only.
        level.setDayTime(18000);
        // At night only the wind part, 10 + 17 = 27, remains, again within ±5.
        gain = gainPerSecond(side::getEnergyStorage);
        rate = turbine.getCurrentGeneration();
        assertTrue(rate >= 22 && rate <= 32, "rate " + rate);
        assertTrue(Math.abs(gain - rate) <= 1, gain + " for " + rate);
        // A roof by day: no sun and half the wind.
        level.setDayTime(6000);
        level.setBlockAndUpdate(pos.above(), Blocks.STONE.defaultBlockState());
        // One tick after the roof goes on is enough for the rate to follow; 11 to 16 brackets half
        // of the 27 from wind.
        tick(1);
        rate = turbine.getCurrentGeneration();
        assertTrue(rate >= 11 && rate <= 16, "rate " + rate);
    }
}
