/*
 * Runs each processing machine in a shared server level for a fixed number of ticks and checks its
 * slots, its stored energy and its LIT state against exact figures. The machine helper places
 * every block at a new x coordinate, charges it through EnergyReceiver and fills slots in order,
 * so a test's slot numbers are the machine's own. Costs are read as start energy minus what is
 * left, and the tick counts fix how long an operation takes. The last two tests cover drops on
 * removal and the cases in which a machine must stay idle and spend nothing.
 */
package com.talvivel.smeltcraft.machines;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.talvivel.smeltcraft.blockentity.CrusherBlockEntity;
import com.talvivel.smeltcraft.blockentity.DyeMachineBlockEntity;
import com.talvivel.smeltcraft.blockentity.ElectricFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.EnergyReceiver;
import com.talvivel.smeltcraft.blockentity.HighPressureFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.InfusionMachineBlockEntity;
import com.talvivel.smeltcraft.blockentity.MultiTaskFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.SawmillBlockEntity;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

/** The seven machines run in a level as the game ticks them. */
class MachinesTest {
    /**
     * JUnit gives each test its own instance, so each test gets a fresh level whose recipe manager
     * the constructor fills first.
     */
    private final ServerLevel level = new ServerLevel();
    /**
     * Changed only by machine(), which adds 2 before use, so the first machine stands at x 2 and
     * each later one two blocks on, with a gap between.
     */
    private int nextX;

    /**
     * Adds one vanilla smelting recipe, raw iron to an iron ingot with 200 cooking ticks and 0.7
     * experience; the furnace tests below depend on it.
     */
    MachinesTest() {
        // The game's data: vanilla's raw iron smelting recipe.
        level.getRecipeManager().add(new RecipeHolder<>(ResourceLocation.withDefaultNamespace("iron_ingot_from_smelting_raw_iron"),
                new SmeltingRecipe("iron_ingot", CookingBookCategory.MISC, Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT), 0.7f, 200)));
    }

    /** Places the block at its own spot, fills the energy and puts the stacks in slots 0, 1, ... */
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> T machine(Block block, int energy, ItemStack... stacks) {
        BlockPos pos = new BlockPos(nextX += 2, 64, 0);
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        // The casts to EnergyReceiver and Container fail with a ClassCastException for a block
        // entity that is not both.
        BlockEntity be = level.getBlockEntity(pos);
        ((EnergyReceiver) be).receiveEnergy(energy);
        // Passing ItemStack.EMPTY leaves a slot empty so later stacks still reach higher slots, as
        // the fullLane case below does.
        for (int i = 0; i < stacks.length; i++) ((Container) be).setItem(i, stacks[i]);
        return (T) be;
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    private boolean lit(BlockEntity be) {
        return level.getBlockState(be.getBlockPos()).getValue(BlockStateProperties.LIT);
    }

    private static void assertStack(ItemLike item, int count, ItemStack stack) {
        // The count is checked first and the item only for a non-empty stack, so a count of 0
        // accepts any empty stack.
        assertEquals(count, stack.getCount(), stack.toString());
        if (count > 0) assertTrue(stack.is(item.asItem()), stack.toString());
    }

    @Test
    void highPressureFurnaceAlloysCoalAndIronIntoSteel() {
        HighPressureFurnaceBlockEntity hpf = machine(ModBlocks.HIGH_PRESSURE_FURNACE.get(), 2000,
                new ItemStack(Items.IRON_INGOT), new ItemStack(Items.COAL, 2));
        // 199 ticks leave the steel unmade and the furnace lit; the 200th produces it, using the
        // ingot and both coal.
        tick(199);
        assertTrue(lit(hpf));
        assertTrue(hpf.getItem(2).isEmpty());
        tick(1);
        assertStack(ModItems.STEEL_INGOT.get(), 1, hpf.getItem(2));
        assertTrue(hpf.getItem(0).isEmpty() && hpf.getItem(1).isEmpty());
        // 2000 − 1505 = 495 energy for the one operation, and LIT is already off right after the
        // finishing tick.
        assertEquals(1505, hpf.getEnergyStorage());
        assertFalse(lit(hpf));
    }

    @Test
    void electricFurnaceSmeltsRawIronUntilItsEnergyRunsOut() {
        ElectricFurnaceBlockEntity ef = machine(ModBlocks.ELECTRIC_FURNACE.get(), 300, new ItemStack(Items.RAW_IRON, 2));
        // After 100 ticks one ingot is out and 300 − 250 = 50 energy remains.
        tick(100);
        assertStack(Items.IRON_INGOT, 1, ef.getItem(1));
        assertEquals(50, ef.getEnergyStorage());
        assertTrue(lit(ef));
        // 50 energy lasts 20 ticks: the progress is lost and the furnace goes dark.
        tick(100);
        // The second raw iron stays in slot 0 and no second ingot appears.
        assertStack(Items.IRON_INGOT, 1, ef.getItem(1));
        assertStack(Items.RAW_IRON, 1, ef.getItem(0));
        assertEquals(0, ef.getEnergyStorage());
        assertFalse(lit(ef));
    }

    @Test
    void multiTaskFurnaceSmeltsThreeLanesAndServesHoppersByFace() {
        MultiTaskFurnaceBlockEntity mtf = machine(ModBlocks.MULTI_TASK_FURNACE.get(), 1000,
                new ItemStack(Items.RAW_IRON), new ItemStack(Items.RAW_IRON), new ItemStack(Items.RAW_IRON));
        tick(50);
        // Halfway through, the three lanes are running and the block is lit.
        assertTrue(lit(mtf));
        tick(50);
        // Lanes pair input slots 0–2 with outputs 3–5; the three ingots together cost 1000 − 250 =
        // 750.
        for (int slot = 3; slot < 6; slot++) assertStack(Items.IRON_INGOT, 1, mtf.getItem(slot));
        assertEquals(250, mtf.getEnergyStorage());
        tick(1); // LIT was decided before the smelt; it goes off on the next tick
        assertFalse(lit(mtf));

        WorldlyContainer hopperFaces = mtf;
        // Hoppers feed the inputs from above and pull the outputs from below; side faces get no
        // slots.
        assertArrayEquals(new int[] {0, 1, 2}, hopperFaces.getSlotsForFace(Direction.UP));
        assertArrayEquals(new int[] {3, 4, 5}, hopperFaces.getSlotsForFace(Direction.DOWN));
        assertEquals(0, hopperFaces.getSlotsForFace(Direction.NORTH).length);
        // Placement checks the item: raw iron has the smelting recipe, an oak log has none here.
        assertTrue(hopperFaces.canPlaceItemThroughFace(1, new ItemStack(Items.RAW_IRON), Direction.UP));
        assertFalse(hopperFaces.canPlaceItemThroughFace(1, new ItemStack(Items.OAK_LOG), Direction.UP));
        // Taking from below is allowed for an output slot and refused for an input slot, whatever
        // the stack.
        assertTrue(hopperFaces.canTakeItemThroughFace(4, mtf.getItem(4), Direction.DOWN));
        assertFalse(hopperFaces.canTakeItemThroughFace(1, mtf.getItem(4), Direction.DOWN));
    }

    @Test
    void crusherMakesTwoDustsAndSandGivesSiliconOnlyByChance() {
        // 1600 energy covers one 1500-energy operation on the raw iron, leaving 100, which yields
        // two dusts.
        CrusherBlockEntity ore = machine(ModBlocks.CRUSHER.get(), 1600, new ItemStack(Items.RAW_IRON));
        // 5000 energy covers three operations on the sand, leaving 500 and seven of the ten sand.
        CrusherBlockEntity sand = machine(ModBlocks.CRUSHER.get(), 5000, new ItemStack(Items.SAND, 10));
        tick(600);
        assertStack(ModItems.RAW_IRON_DUST.get(), 2, ore.getItem(1));
        assertEquals(100, ore.getEnergyStorage());
        // Three 1500-energy operations; each takes one sand whether or not it yields silicon.
        assertStack(Items.SAND, 7, sand.getItem(0));
        assertEquals(500, sand.getEnergyStorage());
        // Silicon is a matter of chance per operation, so only the bound of one per sand used is
        // checked.
        assertTrue(sand.getItem(1).getCount() <= 3);

        // Slot 1 is not cleared, so the final count also holds silicon from the first three
        // operations; each round adds 5000 energy and 200 ticks until all 60 sand are used.
        sand.setItem(0, new ItemStack(Items.SAND, 60));
        for (int op = 0; op < 60; op++) {
            sand.receiveEnergy(5000);
            tick(200);
        }
        int silicon = sand.getItem(1).getCount();
        assertTrue(sand.getItem(0).isEmpty());
        // The range 1 to 30 rules out both no silicon at all and a yield on every operation.
        assertTrue(silicon >= 1 && silicon <= 30, "silicon " + silicon);
    }

    @Test
    void sawmillCutsALogIntoSixPlanks() {
        SawmillBlockEntity saw = machine(ModBlocks.SAWMILL.get(), 300, new ItemStack(Items.OAK_LOG, 2));
        tick(100);
        // One log gives six planks for 300 − 50 = 250 energy, and 100 ticks process only one of
        // the two logs.
        assertStack(Items.OAK_PLANKS, 6, saw.getItem(1));
        assertStack(Items.OAK_LOG, 1, saw.getItem(0));
        assertEquals(50, saw.getEnergyStorage());
    }

    @Test
    void infusionMachineMakesGoldenPotionAndGoldenApple() {
        // Ingots in slot 0, potion in slot 1: the machine goes by item, not by slot.
        InfusionMachineBlockEntity potion = machine(ModBlocks.INFUSION_MACHINE.get(), 2000,
                new ItemStack(Items.GOLD_INGOT, 4), new ItemStack(Items.POTION));
        InfusionMachineBlockEntity apple = machine(ModBlocks.INFUSION_MACHINE.get(), 2000,
                new ItemStack(Items.APPLE), new ItemStack(Items.GOLD_INGOT, 9));
        tick(100);
        assertStack(ModItems.GOLDEN_POTION.get(), 1, potion.getItem(2));
        assertTrue(potion.getItem(0).isEmpty() && potion.getItem(1).isEmpty());
        assertEquals(500, potion.getEnergyStorage());
        assertStack(Items.GOLDEN_APPLE, 1, apple.getItem(2));
        // The apple recipe takes eight of the nine ingots, so one is left in slot 1.
        assertStack(Items.GOLD_INGOT, 1, apple.getItem(1));
        assertTrue(apple.getItem(0).isEmpty());
    }

    @Test
    void dyeMachineRecoloursWoolLeatherAndPowerArmourKeepingItsEnergy() {
        // Slot 0 holds the item to dye, slot 1 the dye, and slot 2 receives the result.
        DyeMachineBlockEntity wool = machine(ModBlocks.DYE_MACHINE.get(), 300,
                new ItemStack(Items.WHITE_WOOL, 2), new ItemStack(Items.RED_DYE, 2));
        ItemStack helmet = new ItemStack(ModItems.POWER_HELMET.get());
        ((IEnergyItem) helmet.getItem()).receiveEnergy(helmet, 700);
        // The helmet goes in holding 700 energy so the test can check that the charge survives the
        // recolour.
        DyeMachineBlockEntity armour = machine(ModBlocks.DYE_MACHINE.get(), 300, helmet, new ItemStack(Items.WHITE_DYE));
        DyeMachineBlockEntity sameColour = machine(ModBlocks.DYE_MACHINE.get(), 300,
                new ItemStack(Items.WHITE_WOOL), new ItemStack(Items.WHITE_DYE));
        DyeMachineBlockEntity leather = machine(ModBlocks.DYE_MACHINE.get(), 300,
                new ItemStack(Items.LEATHER_BOOTS), new ItemStack(Items.BLUE_DYE));
        DyeMachineBlockEntity bed = machine(ModBlocks.DYE_MACHINE.get(), 600,
                new ItemStack(Items.WHITE_BED), new ItemStack(Items.RED_DYE, 2));
        tick(100);
        assertStack(Items.LEATHER_BOOTS, 1, leather.getItem(2));
        // Leather boots stay the same item and get a DYED_COLOR component equal to the dye
        // colour's texture colour.
        assertEquals(DyeColor.BLUE.getTextureDiffuseColor(), leather.getItem(2).get(DataComponents.DYED_COLOR).rgb());
        // White dye on white wool is refused and costs nothing.
        assertTrue(sameColour.getItem(2).isEmpty());
        assertEquals(300, sameColour.getEnergyStorage());
        // One wool and one dye make one red wool for 300 − 250 = 50 energy; the second pair is
        // left in place.
        assertStack(Items.RED_WOOL, 1, wool.getItem(2));
        assertStack(Items.WHITE_WOOL, 1, wool.getItem(0));
        assertStack(Items.RED_DYE, 1, wool.getItem(1));
        assertEquals(50, wool.getEnergyStorage());
        ItemStack white = armour.getItem(2);
        assertStack(ModItems.POWER_WHITE_HELMET.get(), 1, white);
        // The white helmet is a different item yet keeps the 700 energy.
        assertEquals(700, ((IEnergyItem) white.getItem()).getEnergy(white));
        assertTrue(armour.getItem(0).isEmpty());
        // Beds stack to 1: a second bed waits while the output holds the first.
        assertStack(Items.RED_BED, 1, bed.getItem(2));
        // With the first red bed still in the output, 100 more ticks spend nothing: 600 − 250 =
        // 350 before and after.
        bed.setItem(0, new ItemStack(Items.WHITE_BED));
        tick(100);
        assertStack(Items.RED_BED, 1, bed.getItem(2));
        assertStack(Items.WHITE_BED, 1, bed.getItem(0));
        assertEquals(350, bed.getEnergyStorage());
    }

    @Test
    void removingAMachineDropsWhatItHolds() {
        CrusherBlockEntity crusher = machine(ModBlocks.CRUSHER.get(), 0, new ItemStack(Items.IRON_ORE, 3), new ItemStack(ModItems.RAW_IRON_DUST.get(), 2));
        // No ticks have run, so the crusher still holds exactly the two given stacks when its
        // block is removed.
        level.removeBlock(crusher.getBlockPos(), false);
        assertNull(level.getBlockEntity(crusher.getBlockPos()));
        // Drops are read from the level's item entities in the order the level lists them, which
        // the checks below expect to follow slot order.
        List<ItemStack> dropped = level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(2, dropped.size());
        assertStack(Items.IRON_ORE, 3, dropped.get(0));
        assertStack(ModItems.RAW_IRON_DUST.get(), 2, dropped.get(1));
    }

    @Test
    void machinesMakeNoProgressWithoutEnergyOrWithWrongInputOrBlockedOutput() {
        // Each machine below lacks one precondition: energy, a known input, a second coal, a free
        // or matching output, or room in the output stack.
        ElectricFurnaceBlockEntity noEnergy = machine(ModBlocks.ELECTRIC_FURNACE.get(), 0, new ItemStack(Items.RAW_IRON));
        CrusherBlockEntity wrongInput = machine(ModBlocks.CRUSHER.get(), 2000, new ItemStack(Items.OAK_LOG));
        HighPressureFurnaceBlockEntity oneCoal = machine(ModBlocks.HIGH_PRESSURE_FURNACE.get(), 2000,
                new ItemStack(Items.COAL), new ItemStack(Items.IRON_INGOT));
        HighPressureFurnaceBlockEntity otherOutput = machine(ModBlocks.HIGH_PRESSURE_FURNACE.get(), 2000,
                new ItemStack(Items.COAL, 2), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DIAMOND));
        SawmillBlockEntity fullOutput = machine(ModBlocks.SAWMILL.get(), 2000,
                new ItemStack(Items.OAK_LOG), new ItemStack(Items.OAK_PLANKS, 60));
        InfusionMachineBlockEntity occupied = machine(ModBlocks.INFUSION_MACHINE.get(), 2000,
                new ItemStack(Items.POTION), new ItemStack(Items.GOLD_INGOT, 4), new ItemStack(ModItems.GOLDEN_POTION.get()));
        MultiTaskFurnaceBlockEntity fullLane = machine(ModBlocks.MULTI_TASK_FURNACE.get(), 2000,
                new ItemStack(Items.RAW_IRON), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT, 64));
        tick(300);
        assertTrue(noEnergy.getItem(1).isEmpty());
        assertStack(Items.RAW_IRON, 1, noEnergy.getItem(0));
        assertTrue(wrongInput.getItem(1).isEmpty());
        assertTrue(oneCoal.getItem(2).isEmpty());
        assertStack(Items.DIAMOND, 1, otherOutput.getItem(2));
        assertStack(Items.OAK_PLANKS, 60, fullOutput.getItem(1));
        assertStack(Items.GOLD_INGOT, 4, occupied.getItem(1));
        assertStack(Items.RAW_IRON, 1, fullLane.getItem(0));
        // After 300 ticks none of the seven machines is lit.
        for (BlockEntity idle : new BlockEntity[] {noEnergy, wrongInput, oneCoal, otherOutput, fullOutput, occupied, fullLane}) {
            assertFalse(lit(idle));
        }
        // noEnergy is left out because it started with 0; every other idle machine must still hold
        // all of its 2000.
        for (int energy : new int[] {wrongInput.getEnergyStorage(), oneCoal.getEnergyStorage(), otherOutput.getEnergyStorage(),
                fullOutput.getEnergyStorage(), occupied.getEnergyStorage(), fullLane.getEnergyStorage()}) {
            assertEquals(2000, energy);
        }
    }
}
