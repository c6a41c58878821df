/*
 * Declares the mod's blocks as deferred registrations: machines and a generator built on
 * LitEntityBlock subclasses, energy storage built on FacingEntityBlock subclasses, plain
 * ModEntityBlocks for the dye machine, solar blocks and cables, and plain Blocks for storage
 * blocks and ores. Each holder resolves to its block only once registration has run for the BLOCKS
 * register, so reading a holder's value earlier fails. Fields are referenced by other code through
 * the holder, never by a constructed block.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.DyeMachineBlockEntity;
import com.talvivel.smeltcraft.blockentity.EnergyCableBlockEntity;
import com.talvivel.smeltcraft.blockentity.IronCableBlockEntity;
import com.talvivel.smeltcraft.blockentity.LuminiteCableBlockEntity;
import com.talvivel.smeltcraft.blockentity.SolarPanelBlockEntity;
import com.talvivel.smeltcraft.blockentity.SolarTurbineGeneratorBlockEntity;
import com.talvivel.smeltcraft.blockentity.SteelCableBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks. Their items are registered by ModItems under the same ids. Each supplier runs when
 * the block registry fires; the block entity types the entity blocks name are looked up only when a
 * block entity is made or ticked, after registration.
 */
public class ModBlocks {
    /**
     * Every id registered below becomes smeltcraft:<name>; the literal namespace here is shared by
     * all of them, so changing it renames every block.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "smeltcraft");

    // Machines and generators: LIT is on while they work.
    public static final DeferredHolder<Block, HighPressureFurnaceBlock> HIGH_PRESSURE_FURNACE = BLOCKS.register("high_pressure_furnace",
            () -> new HighPressureFurnaceBlock(BlockBehaviour.Properties.of()));
    /**
     * The holder's second type argument is the concrete block class, so callers get an
     * ElectricFurnaceBlock from it without a cast.
     */
    public static final DeferredHolder<Block, ElectricFurnaceBlock> ELECTRIC_FURNACE = BLOCKS.register("electric_furnace",
            () -> new ElectricFurnaceBlock(BlockBehaviour.Properties.of()));
    /**
     * Multi-task furnace: another LitEntityBlock, whose block entity type and tick are bound
     * inside MultiTaskFurnaceBlock rather than here.
     */
    public static final DeferredHolder<Block, MultiTaskFurnaceBlock> MULTI_TASK_FURNACE = BLOCKS.register("multi_task_furnace",
            () -> new MultiTaskFurnaceBlock(BlockBehaviour.Properties.of()));
    /**
     * Thermal generator: a LitEntityBlock subclass like the machines around it, so its state has
     * LIT and no FACING.
     */
    public static final DeferredHolder<Block, ThermalGeneratorBlock> THERMAL_GENERATOR = BLOCKS.register("thermal_generator",
            () -> new ThermalGeneratorBlock(BlockBehaviour.Properties.of()));
    /**
     * Crusher: LIT handling comes from LitEntityBlock; the block class only supplies the block
     * entity type and tick.
     */
    public static final DeferredHolder<Block, CrusherBlock> CRUSHER = BLOCKS.register("crusher",
            () -> new CrusherBlock(BlockBehaviour.Properties.of()));
    /**
     * Sawmill: same LitEntityBlock pattern as the crusher, with its own block entity type.
     */
    public static final DeferredHolder<Block, SawmillBlock> SAWMILL = BLOCKS.register("sawmill",
            () -> new SawmillBlock(BlockBehaviour.Properties.of()));
    /**
     * Properties.of() sets no block settings here, so every block in this register keeps the
     * default behaviour settings.
     */
    public static final DeferredHolder<Block, InfusionMachineBlock> INFUSION_MACHINE = BLOCKS.register("infusion_machine",
            () -> new InfusionMachineBlock(BlockBehaviour.Properties.of()));

    // Energy storage: FACING is the output face.
    public static final DeferredHolder<Block, CopperEnergyStorageBlock> COPPER_ENERGY_STORAGE = BLOCKS.register("copper_energy_storage",
            () -> new CopperEnergyStorageBlock(BlockBehaviour.Properties.of()));
    /**
     * Iron storage: a FacingEntityBlock, so its state carries only FACING, set toward the placing
     * player.
     */
    public static final DeferredHolder<Block, IronEnergyStorageBlock> IRON_ENERGY_STORAGE = BLOCKS.register("iron_energy_storage",
            () -> new IronEnergyStorageBlock(BlockBehaviour.Properties.of()));
    /**
     * Steel storage: same FacingEntityBlock pattern, bound to the steel storage block entity type.
     */
    public static final DeferredHolder<Block, SteelEnergyStorageBlock> STEEL_ENERGY_STORAGE = BLOCKS.register("steel_energy_storage",
            () -> new SteelEnergyStorageBlock(BlockBehaviour.Properties.of()));
    /**
     * Luminite storage: same pattern again; the four storage tiers differ only in the block entity
     * type they bind.
     */
    public static final DeferredHolder<Block, LuminiteEnergyStorageBlock> LUMINITE_ENERGY_STORAGE = BLOCKS.register("luminite_energy_storage",
            () -> new LuminiteEnergyStorageBlock(BlockBehaviour.Properties.of()));

    // Entity blocks without a class of their own. The cable id "copper_cable" is the one its item and block entity use.
    public static final DeferredHolder<Block, ModEntityBlock<DyeMachineBlockEntity>> DYE_MACHINE = BLOCKS.register("dye_machine",
            () -> new ModEntityBlock<>(BlockBehaviour.Properties.of(), ModBlockEntities.DYE_MACHINE, DyeMachineBlockEntity::tick));
    /**
     * The holder's type argument names the block entity, so it records which entity this
     * ModEntityBlock creates and ticks.
     */
    public static final DeferredHolder<Block, ModEntityBlock<SolarPanelBlockEntity>> SOLAR_PANEL = BLOCKS.register("solar_panel",
            () -> new ModEntityBlock<>(BlockBehaviour.Properties.of(), ModBlockEntities.SOLAR_PANEL, SolarPanelBlockEntity::tick));
    /**
     * Solar turbine generator: a plain ModEntityBlock, so its state has neither LIT nor FACING.
     */
    public static final DeferredHolder<Block, ModEntityBlock<SolarTurbineGeneratorBlockEntity>> SOLAR_TURBINE_GENERATOR = BLOCKS.register("solar_turbine_generator",
            () -> new ModEntityBlock<>(BlockBehaviour.Properties.of(), ModBlockEntities.SOLAR_TURBINE_GENERATOR, SolarTurbineGeneratorBlockEntity::tick));
    /**
     * Code refers to this block as ENERGY_CABLE while the registry id is copper_cable; renaming
     * the field leaves saved worlds intact, changing the id does not.
     */
    public static final DeferredHolder<Block, ModEntityBlock<EnergyCableBlockEntity>> ENERGY_CABLE = BLOCKS.register("copper_cable",
            () -> new ModEntityBlock<>(BlockBehaviour.Properties.of(), ModBlockEntities.ENERGY_CABLE, EnergyCableBlockEntity::tick));
    /**
     * Iron cable: plain ModEntityBlock; transfer behaviour lives entirely in its block entity's
     * tick.
     */
    public static final DeferredHolder<Block, ModEntityBlock<IronCableBlockEntity>> IRON_CABLE = BLOCKS.register("iron_cable",
            () -> new ModEntityBlock<>(BlockBehaviour.Properties.of(), ModBlockEntities.IRON_CABLE, IronCableBlockEntity::tick));
    /**
     * Steel cable: same construction as the other cables, bound to the steel cable block entity
     * type.
     */
    public static final DeferredHolder<Block, ModEntityBlock<SteelCableBlockEntity>> STEEL_CABLE = BLOCKS.register("steel_cable",
            () -> new ModEntityBlock<>(BlockBehaviour.Properties.of(), ModBlockEntities.STEEL_CABLE, SteelCableBlockEntity::tick));
    /**
     * Luminite cable: same construction, bound to the luminite cable block entity type.
     */
    public static final DeferredHolder<Block, ModEntityBlock<LuminiteCableBlockEntity>> LUMINITE_CABLE = BLOCKS.register("luminite_cable",
            () -> new ModEntityBlock<>(BlockBehaviour.Properties.of(), ModBlockEntities.LUMINITE_CABLE, LuminiteCableBlockEntity::tick));

    // Storage blocks and ores.
    public static final DeferredHolder<Block, Block> STEEL_BLOCK = BLOCKS.register("steel_block",
            () -> new Block(BlockBehaviour.Properties.of()));
    /**
     * A plain Block with no block entity, so it has no ticking, menu or inventory to drop.
     */
    public static final DeferredHolder<Block, Block> SILVER_BLOCK = BLOCKS.register("silver_block",
            () -> new Block(BlockBehaviour.Properties.of()));
    /**
     * Luminite block: another plain Block built the same way as the steel and silver blocks.
     */
    public static final DeferredHolder<Block, Block> LUMINITE_BLOCK = BLOCKS.register("luminite_block",
            () -> new Block(BlockBehaviour.Properties.of()));
    /**
     * Silver ore: a plain Block; the register itself attaches no drops or generation to it.
     */
    public static final DeferredHolder<Block, Block> SILVER_ORE = BLOCKS.register("silver_ore",
            () -> new Block(BlockBehaviour.Properties.of()));
    /**
     * Deepslate silver ore is a separate block id from silver_ore, so anything matching silver ore
     * by block must check both.
     */
    public static final DeferredHolder<Block, Block> DEEPSLATE_SILVER_ORE = BLOCKS.register("deepslate_silver_ore",
            () -> new Block(BlockBehaviour.Properties.of()));
    /**
     * This register has a deepslate luminite ore but no stone luminite ore.
     */
    public static final DeferredHolder<Block, Block> DEEPSLATE_LUMINITE_ORE = BLOCKS.register("deepslate_luminite_ore",
            () -> new Block(BlockBehaviour.Properties.of()));
}
