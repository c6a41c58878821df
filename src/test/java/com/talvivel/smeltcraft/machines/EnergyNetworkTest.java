/*
 * Lays out small rows of energy blocks in one server level and measures what reaches the far end.
 * It checks cable and storage throughput, which storage faces give or take energy, item charging
 * in storage and generator slots, and cables that pull only while a receiver is connected. place
 * sets a block, turned east when it has a horizontal facing, and returns its block entity. line
 * builds source, cable and receiver along +x in a new row. rate lets a second pass, then measures
 * one second's gain, counting 20 ticks as a second.
 */
package com.talvivel.smeltcraft.machines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.IntSupplier;

import com.talvivel.smeltcraft.blockentity.CopperEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blockentity.ElectricFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.EnergyCableBlockEntity;
import com.talvivel.smeltcraft.blockentity.EnergyReceiver;
import com.talvivel.smeltcraft.blockentity.IronEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blockentity.LuminiteCableBlockEntity;
import com.talvivel.smeltcraft.blockentity.LuminiteEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blockentity.SolarTurbineGeneratorBlockEntity;
import com.talvivel.smeltcraft.blockentity.SteelCableBlockEntity;
import com.talvivel.smeltcraft.blockentity.SteelEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blocks.CopperEnergyStorageBlock;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

/** Cables and energy storages move energy between blocks in a level. */
class EnergyNetworkTest {
    /**
     * JUnit makes a new instance per test, so each test has its own level and row counter.
     */
    private final ServerLevel level = new ServerLevel();
    /**
     * z of the last row that line built. Each call moves it 2 further, so the first row is at z 2.
     */
    private int row;

    /** Places the block; an energy storage faces east (its output face). */
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> T place(BlockPos pos, Block block) {
        BlockState state = block.defaultBlockState();
        // Turning every facing block east points a storage's front at the cable that line puts at
        // +x. Blocks without the property keep their default state.
        if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            state = state.setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST);
        }
        level.setBlockAndUpdate(pos, state);
        // The cast is unchecked, so a block entity of another type fails only where the result is
        // assigned to the caller's variable.
        return (T) level.getBlockEntity(pos);
    }

    private void tick(int n) {
        // Only the level is ticked, and the block entities advance through it.
        for (int i = 0; i < n; i++) level.tick();
    }

    /** What the energy reading gains in the second after one second to settle. */
    private int rate(IntSupplier energy) {
        // The first 20 ticks let cables fill and the flow settle. The gain over the next 20 is one
        // second's rate, for example 50 through a copper cable.
        tick(20);
        int before = energy.getAsInt();
        tick(20);
        return energy.getAsInt() - before;
    }

    /** source storage (8000, front east) - cable - receiver (a storage's back face) in a row of their own. */
    private <T extends BlockEntity> T line(Block source, Block cable, Block receiver) {
        // Rows 2 apart leave an empty z between them, so blocks of neighbouring rows don't touch.
        BlockPos pos = new BlockPos(0, 64, row += 2);
        ((EnergyReceiver) place(pos, source)).receiveEnergy(8000);
        place(pos.offset(1, 0, 0), cable);
        // The receiver's west face meets the cable. For a storage turned east, that is its back
        // face.
        return place(pos.offset(2, 0, 0), receiver);
    }

    private static int charge(ItemStack stack) {
        return ((IEnergyItem) stack.getItem()).getEnergy(stack);
    }

    @Test
    void copperCableCarriesFiftyPerSecond() {
        ElectricFurnaceBlockEntity ef = line(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), ModBlocks.ENERGY_CABLE.get(), ModBlocks.ELECTRIC_FURNACE.get());
        // The copper cable holds the flow to 50 a second, though a luminite source can give 900.
        assertEquals(50, rate(ef::getEnergyStorage));
    }

    @Test
    void ironCableCarriesOneHundredFiftyPerSecond() {
        ElectricFurnaceBlockEntity ef = line(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), ModBlocks.IRON_CABLE.get(), ModBlocks.ELECTRIC_FURNACE.get());
        assertEquals(150, rate(ef::getEnergyStorage));
    }

    @Test
    void steelCableCarriesThreeHundredPerSecond() {
        ElectricFurnaceBlockEntity ef = line(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), ModBlocks.STEEL_CABLE.get(), ModBlocks.ELECTRIC_FURNACE.get());
        assertEquals(300, rate(ef::getEnergyStorage));
    }

    @Test
    void luminiteCableFillsAStorageThroughItsBackFaceAtNineHundredPerSecond() {
        LuminiteEnergyStorageBlockEntity back = line(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), ModBlocks.LUMINITE_CABLE.get(),
                ModBlocks.LUMINITE_ENERGY_STORAGE.get());
        assertEquals(900, rate(back::getEnergyStorage));
    }

    @Test
    void copperStorageGivesFiftyPerSecondFromItsFront() {
        ElectricFurnaceBlockEntity ef = line(ModBlocks.COPPER_ENERGY_STORAGE.get(), ModBlocks.STEEL_CABLE.get(), ModBlocks.ELECTRIC_FURNACE.get());
        // The steel cable carries 300 a second, so the 50 here is the copper storage's own output
        // limit.
        assertEquals(50, rate(ef::getEnergyStorage));
    }

    @Test
    void ironStorageGivesOneHundredFiftyPerSecondFromItsFront() {
        ElectricFurnaceBlockEntity ef = line(ModBlocks.IRON_ENERGY_STORAGE.get(), ModBlocks.IRON_CABLE.get(), ModBlocks.ELECTRIC_FURNACE.get());
        assertEquals(150, rate(ef::getEnergyStorage));
    }

    @Test
    void steelStorageGivesFifteenPerTickFromItsFront() {
        ElectricFurnaceBlockEntity ef = line(ModBlocks.STEEL_ENERGY_STORAGE.get(), ModBlocks.STEEL_CABLE.get(), ModBlocks.ELECTRIC_FURNACE.get());
        // 300 a second over 20 ticks is 15 a tick, and luminite's 900 is 45 a tick.
        assertEquals(300, rate(ef::getEnergyStorage));
    }

    @Test
    void luminiteStorageGivesFortyFivePerTickFromItsFront() {
        ElectricFurnaceBlockEntity ef = line(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), ModBlocks.LUMINITE_CABLE.get(), ModBlocks.ELECTRIC_FURNACE.get());
        assertEquals(900, rate(ef::getEnergyStorage));
    }

    @Test
    void storagesAndGeneratorsChargeEnergyItemsTwentyPerTick() {
        LuminiteEnergyStorageBlockEntity luminite = place(new BlockPos(0, 64, 0), ModBlocks.LUMINITE_ENERGY_STORAGE.get());
        luminite.receiveEnergy(200000);
        luminite.setItem(0, new ItemStack(ModItems.LUMINITE_BATTERY.get()));
        CopperEnergyStorageBlockEntity copper = place(new BlockPos(0, 64, 2), ModBlocks.COPPER_ENERGY_STORAGE.get());
        copper.receiveEnergy(8000);
        ItemStack nearlyFull = new ItemStack(ModItems.COPPER_BATTERY.get());
        ((IEnergyItem) nearlyFull.getItem()).receiveEnergy(nearlyFull, 1990);
        copper.setItem(0, nearlyFull);
        SteelEnergyStorageBlockEntity steel = place(new BlockPos(0, 64, 4), ModBlocks.STEEL_ENERGY_STORAGE.get());
        steel.receiveEnergy(40000);
        steel.setItem(0, new ItemStack(ModItems.POWER_CHESTPLATE.get()));
        IronEnergyStorageBlockEntity iron = place(new BlockPos(0, 64, 6), ModBlocks.IRON_ENERGY_STORAGE.get());
        iron.receiveEnergy(20000);
        iron.setItem(0, new ItemStack(Items.IRON_INGOT));
        // Placed at y 100 and run at day time 6000 so that it generates.
        SolarTurbineGeneratorBlockEntity turbine = place(new BlockPos(0, 100, 8), ModBlocks.SOLAR_TURBINE_GENERATOR.get());
        turbine.setItem(0, new ItemStack(ModItems.STEEL_BATTERY.get()));
        level.setDayTime(6000);
        tick(10);
        // Ten ticks at 20 a tick give the luminite battery 200 and drop its storage to 199800. The
        // copper battery at 1990 takes only 10 to reach 2000, so the copper storage loses just 10.
        assertEquals(200, charge(luminite.getItem(0)));
        assertEquals(199800, luminite.getEnergyStorage());
        assertEquals(2000, charge(copper.getItem(0)));
        assertEquals(7990, copper.getEnergyStorage());
        assertEquals(200, charge(steel.getItem(0)));
        // An iron ingot is not an energy item, so the iron storage keeps its 20000.
        assertEquals(20000, iron.getEnergyStorage());
        // The turbine makes about 5 a tick, under the 20 cap: the battery takes all of it as it comes.
        assertTrue(charge(turbine.getItem(0)) >= 40);
        assertEquals(0, turbine.getEnergyStorage());
    }

    @Test
    void storageTakesEnergyOnItsOtherFacesAndGivesItOnlyThroughItsFront() {
        // The first row is the plain line, where energy enters this copper storage through its
        // west, back face.
        CopperEnergyStorageBlockEntity back = line(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), ModBlocks.ENERGY_CABLE.get(),
                ModBlocks.COPPER_ENERGY_STORAGE.get());
        CopperEnergyStorageBlockEntity front = line(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), ModBlocks.ENERGY_CABLE.get(),
                ModBlocks.COPPER_ENERGY_STORAGE.get());
        BlockPos frontPos = front.getBlockPos();
        // The second storage is turned west, so its front meets the cable. The cable fills, but
        // the storage takes nothing there and stays empty.
        level.setBlockAndUpdate(frontPos, level.getBlockState(frontPos).setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST));
        EnergyCableBlockEntity frontCable = (EnergyCableBlockEntity) level.getBlockEntity(frontPos.offset(-1, 0, 0));
        tick(40);
        assertTrue(back.getEnergyStorage() > 0);
        assertEquals(0, front.getEnergyStorage());
        assertTrue(frontCable.getEnergyStorage() > 0);

        // A full storage facing north: a cable on its south face with a furnace beyond gets nothing ...
        BlockPos storagePos = new BlockPos(10, 64, 0);
        // Placed by a player looking south, the storage faces north, its output towards the player.
        ItemStack item = new ItemStack(ModItems.COPPER_ENERGY_STORAGE.get());
        ModItems.COPPER_ENERGY_STORAGE.get().place(new BlockPlaceContext(level, new ServerPlayer(level), InteractionHand.MAIN_HAND,
                item, storagePos, Direction.SOUTH));
        CopperEnergyStorageBlockEntity storage = (CopperEnergyStorageBlockEntity) level.getBlockEntity(storagePos);
        assertEquals(Direction.NORTH, storage.getBlockState().getValue(CopperEnergyStorageBlock.FACING));
        // Placing used up the one-item stack.
        assertTrue(item.isEmpty());
        storage.receiveEnergy(8000);
        place(storagePos.relative(Direction.SOUTH), ModBlocks.STEEL_CABLE.get());
        ElectricFurnaceBlockEntity ef = place(storagePos.offset(0, 0, 2), ModBlocks.ELECTRIC_FURNACE.get());
        // The steel cable is south and the furnace two blocks south. With the storage's front
        // facing north, nothing flows and the storage keeps all 8000.
        assertEquals(0, rate(ef::getEnergyStorage));
        assertEquals(8000, storage.getEnergyStorage());
        // ... until the storage is turned to face it.
        level.setBlockAndUpdate(storagePos, storage.getBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH));
        // Turned south, the copper storage feeds the furnace at its limit of 50 a second.
        assertEquals(50, rate(ef::getEnergyStorage));
    }

    @Test
    void cablePullsOnlyWhileItsNetworkReachesAReceiver() {
        BlockPos pos = new BlockPos(0, 100, 0);
        SolarTurbineGeneratorBlockEntity turbine = place(pos, ModBlocks.SOLAR_TURBINE_GENERATOR.get());
        EnergyCableBlockEntity first = place(pos.offset(1, 0, 0), ModBlocks.ENERGY_CABLE.get());
        EnergyCableBlockEntity second = place(pos.offset(2, 0, 0), ModBlocks.ENERGY_CABLE.get());
        level.setDayTime(6000);
        // With no receiver, two seconds of daytime leave both cables empty while the turbine banks
        // more than 150.
        tick(40);
        assertEquals(0, first.getEnergyStorage() + second.getEnergyStorage());
        int stored = turbine.getEnergyStorage();
        assertTrue(stored > 150, "turbine " + stored);

        ElectricFurnaceBlockEntity ef = place(pos.offset(3, 0, 0), ModBlocks.ELECTRIC_FURNACE.get());
        tick(40);
        // Once a furnace ends the line, energy flows through the cables into it.
        assertTrue(ef.getEnergyStorage() > 50, "furnace " + ef.getEnergyStorage());

        // Removing the furnace cuts the network's last receiver. The cables keep exactly what they
        // held and stop pulling, and the turbine banks more than 150 again.
        level.removeBlock(ef.getBlockPos(), false);
        int inCables = first.getEnergyStorage() + second.getEnergyStorage();
        stored = turbine.getEnergyStorage();
        tick(40);
        assertEquals(inCables, first.getEnergyStorage() + second.getEnergyStorage());
        assertTrue(turbine.getEnergyStorage() > stored + 150);
    }

    @Test
    void luminiteCableCascadeIntoAFullSteelCableLosesNothing() {
        BlockPos pos = new BlockPos(0, 64, 0);
        LuminiteEnergyStorageBlockEntity source = place(pos, ModBlocks.LUMINITE_ENERGY_STORAGE.get());
        source.receiveEnergy(100000);
        LuminiteCableBlockEntity luminite = place(pos.offset(1, 0, 0), ModBlocks.LUMINITE_CABLE.get());
        SteelCableBlockEntity steel = place(pos.offset(2, 0, 0), ModBlocks.STEEL_CABLE.get());
        // The steel cable starts full, so the luminite cable behind it can pass on only what the
        // steel cable forwards to the furnace.
        steel.receiveEnergyInternal(SteelCableBlockEntity.MAX_ENERGY);
        ElectricFurnaceBlockEntity ef = place(pos.offset(3, 0, 0), ModBlocks.ELECTRIC_FURNACE.get());
        tick(40);
        // Energy backs up in the luminite cable, yet the total across source, both cables and
        // furnace still equals 100000 plus the steel cable's fill: nothing is lost.
        assertTrue(luminite.getEnergyStorage() > 0);
        assertEquals(100000 + SteelCableBlockEntity.MAX_ENERGY,
                source.getEnergyStorage() + luminite.getEnergyStorage() + steel.getEnergyStorage() + ef.getEnergyStorage());
    }
}
