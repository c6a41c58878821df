/*
 * Declares the mod's block entity types in a NeoForge deferred register under the smeltcraft
 * namespace, one holder per machine, cable, storage block and generator. Each entry pairs a block
 * entity constructor with the single block it may sit on and builds the type only when the
 * register fires, so the ModBlocks holders are read then, not when this class loads. Block entity
 * classes read their type back through these holders, as LuminiteEnergyStorageBlockEntity does
 * with LUMINITE_ENERGY_STORAGE.get() in its constructor.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * The register must itself be attached to the mod event bus for any of these entries to exist
     * in the game.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "smeltcraft");

    /**
     * The string is the registry path, so the type's id is smeltcraft:high_pressure_furnace; that
     * id is saved with each block entity, and changing it stops saved ones from loading.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HighPressureFurnaceBlockEntity>> HIGH_PRESSURE_FURNACE =
            BLOCK_ENTITIES.register("high_pressure_furnace", () ->
                    BlockEntityType.Builder.of(HighPressureFurnaceBlockEntity::new,
                            ModBlocks.HIGH_PRESSURE_FURNACE.get()
                    ).build(null)
            );

    /**
     * As with every entry here, the generic argument fixes the concrete class, so get() returns a
     * typed BlockEntityType without a cast.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ElectricFurnaceBlockEntity>> ELECTRIC_FURNACE =
            BLOCK_ENTITIES.register("electric_furnace", () ->
                    BlockEntityType.Builder.of(ElectricFurnaceBlockEntity::new,
                            ModBlocks.ELECTRIC_FURNACE.get()
                    ).build(null)
            );

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MultiTaskFurnaceBlockEntity>> MULTI_TASK_FURNACE =
            BLOCK_ENTITIES.register("multi_task_furnace", () ->
                    BlockEntityType.Builder.of(MultiTaskFurnaceBlockEntity::new,
                            ModBlocks.MULTI_TASK_FURNACE.get()
                    ).build(null)
            );
    /**
     * The type is valid only for the block listed in the builder; hosting it on another block
     * would need that block added as a further argument.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ThermalGeneratorBlockEntity>> THERMAL_GENERATOR =
            BLOCK_ENTITIES.register("thermal_generator", () ->
                    BlockEntityType.Builder.of(ThermalGeneratorBlockEntity::new,
                            ModBlocks.THERMAL_GENERATOR.get()
                    ).build(null)
            );
    /**
     * The field and block are named ENERGY_CABLE but the registry path is copper_cable; the path,
     * not the field name, forms the id and the saved data.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EnergyCableBlockEntity>> ENERGY_CABLE =
            BLOCK_ENTITIES.register("copper_cable", () ->
                    BlockEntityType.Builder.of(EnergyCableBlockEntity::new,
                            ModBlocks.ENERGY_CABLE.get()
                    ).build(null)
            );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SolarPanelBlockEntity>> SOLAR_PANEL =
            BLOCK_ENTITIES.register("solar_panel", () ->
                    BlockEntityType.Builder.of(SolarPanelBlockEntity::new,
                            ModBlocks.SOLAR_PANEL.get()
                    ).build(null)
            );
    /**
     * Each storage tier, copper, iron, steel and luminite, gets its own type, so each class can
     * pass its own holder to its super constructor as the luminite storage does.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CopperEnergyStorageBlockEntity>> COPPER_ENERGY_STORAGE =
            BLOCK_ENTITIES.register("copper_energy_storage", () ->
                    BlockEntityType.Builder.of(CopperEnergyStorageBlockEntity::new,
                            ModBlocks.COPPER_ENERGY_STORAGE.get()
                    ).build(null)
            );

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<IronCableBlockEntity>> IRON_CABLE =
            BLOCK_ENTITIES.register("iron_cable", () ->
                    BlockEntityType.Builder.of(IronCableBlockEntity::new,
                            ModBlocks.IRON_CABLE.get()
                    ).build(null)
            );

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<IronEnergyStorageBlockEntity>> IRON_ENERGY_STORAGE =
            BLOCK_ENTITIES.register("iron_energy_storage", () ->
                    BlockEntityType.Builder.of(IronEnergyStorageBlockEntity::new,
                            ModBlocks.IRON_ENERGY_STORAGE.get()
                    ).build(null)
            );
    /**
     * The field order only sets the registration order within this register; each supplier reads
     * only ModBlocks, so no entry depends on another.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrusherBlockEntity>> CRUSHER =
            BLOCK_ENTITIES.register("crusher", () ->
                    BlockEntityType.Builder.of(CrusherBlockEntity::new,
                            ModBlocks.CRUSHER.get()
                    ).build(null)
            );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DyeMachineBlockEntity>> DYE_MACHINE =
            BLOCK_ENTITIES.register("dye_machine", () ->
                    BlockEntityType.Builder.of(DyeMachineBlockEntity::new,
                            ModBlocks.DYE_MACHINE.get()
                    ).build(null)
            );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SteelCableBlockEntity>> STEEL_CABLE =
            BLOCK_ENTITIES.register("steel_cable", () ->
                    BlockEntityType.Builder.of(SteelCableBlockEntity::new,
                            ModBlocks.STEEL_CABLE.get()
                    ).build(null)
            );

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SteelEnergyStorageBlockEntity>> STEEL_ENERGY_STORAGE =
            BLOCK_ENTITIES.register("steel_energy_storage", () ->
                    BlockEntityType.Builder.of(SteelEnergyStorageBlockEntity::new,
                            ModBlocks.STEEL_ENERGY_STORAGE.get()
                    ).build(null)
            );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<InfusionMachineBlockEntity>> INFUSION_MACHINE =
            BLOCK_ENTITIES.register("infusion_machine", () ->
                    BlockEntityType.Builder.of(InfusionMachineBlockEntity::new,
                            ModBlocks.INFUSION_MACHINE.get()
                    ).build(null)
            );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SolarTurbineGeneratorBlockEntity>> SOLAR_TURBINE_GENERATOR =
            BLOCK_ENTITIES.register("solar_turbine_generator", () ->
                    BlockEntityType.Builder.of(SolarTurbineGeneratorBlockEntity::new,
                            ModBlocks.SOLAR_TURBINE_GENERATOR.get()
                    ).build(null)
            );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SawmillBlockEntity>> SAWMILL =
            BLOCK_ENTITIES.register("sawmill", () ->
                    BlockEntityType.Builder.of(SawmillBlockEntity::new,
                            ModBlocks.SAWMILL.get()
                    ).build(null)
            );
    /**
     * Cables get one type per material, like the copper, iron and steel ones above.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LuminiteCableBlockEntity>> LUMINITE_CABLE =
        BLOCK_ENTITIES.register("luminite_cable", () ->
                BlockEntityType.Builder.of(LuminiteCableBlockEntity::new,
                        ModBlocks.LUMINITE_CABLE.get())
                .build(null)
        );
        /**
         * Read by LuminiteEnergyStorageBlockEntity's constructor; calling get() before the
         * register has fired fails because the holder is not yet bound.
         */
        public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LuminiteEnergyStorageBlockEntity>> LUMINITE_ENERGY_STORAGE =
                BLOCK_ENTITIES.register("luminite_energy_storage", () ->
                        BlockEntityType.Builder.of(
                                LuminiteEnergyStorageBlockEntity::new,
                                ModBlocks.LUMINITE_ENERGY_STORAGE.get()
                        ).build(null)
                );
}
