/*
 * Generates block tag files for the mod's blocks during data generation. The listed machines,
 * cables, storage blocks and ores are made pickaxe-mineable, and a subset is then placed in the
 * stone, iron or diamond tool-tier tags. The three metal storage blocks also join shared
 * c:storage_blocks tags.
 */
package com.talvivel.smeltcraft.datagen;

import com.talvivel.smeltcraft.blocks.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModBlockTagsProvider extends BlockTagsProvider {

    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
        // Generated tag files go under the smeltcraft namespace.
        super(output, lookupProvider, "smeltcraft", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The pickaxe tag only sets the tool. Blocks listed here but in no tier tag below get no
        // minimum tier from this provider: the thermal generator, the energy, iron and steel
        // cables, and the copper energy storage.
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.HIGH_PRESSURE_FURNACE.get())
                .add(ModBlocks.ELECTRIC_FURNACE.get())
                .add(ModBlocks.MULTI_TASK_FURNACE.get())
                .add(ModBlocks.THERMAL_GENERATOR.get())
                .add(ModBlocks.ENERGY_CABLE.get())
                .add(ModBlocks.COPPER_ENERGY_STORAGE.get())
                .add(ModBlocks.IRON_CABLE.get())
                .add(ModBlocks.IRON_ENERGY_STORAGE.get())
                .add(ModBlocks.CRUSHER.get())
                .add(ModBlocks.STEEL_BLOCK.get())
                .add(ModBlocks.SILVER_ORE.get())
                .add(ModBlocks.DEEPSLATE_SILVER_ORE.get())
                .add(ModBlocks.SILVER_BLOCK.get())
                .add(ModBlocks.DEEPSLATE_LUMINITE_ORE.get())
                .add(ModBlocks.STEEL_CABLE.get())
                .add(ModBlocks.STEEL_ENERGY_STORAGE.get())
                .add(ModBlocks.INFUSION_MACHINE.get())
                .add(ModBlocks.SOLAR_TURBINE_GENERATOR.get())
                .add(ModBlocks.SAWMILL.get())
                .add(ModBlocks.LUMINITE_BLOCK.get())
                .add(ModBlocks.DYE_MACHINE.get());

        // The tier tags are disjoint, so each block listed below appears in exactly one of the
        // stone, iron or diamond tags.
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(ModBlocks.HIGH_PRESSURE_FURNACE.get())
                .add(ModBlocks.ELECTRIC_FURNACE.get())
                .add(ModBlocks.MULTI_TASK_FURNACE.get())
                .add(ModBlocks.SOLAR_TURBINE_GENERATOR.get())
                .add(ModBlocks.IRON_ENERGY_STORAGE.get())
                .add(ModBlocks.SAWMILL.get())
                .add(ModBlocks.DYE_MACHINE.get());

        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.CRUSHER.get())
                .add(ModBlocks.INFUSION_MACHINE.get())
                .add(ModBlocks.STEEL_ENERGY_STORAGE.get())
                .add(ModBlocks.STEEL_BLOCK.get())
                .add(ModBlocks.SILVER_ORE.get())
                .add(ModBlocks.DEEPSLATE_SILVER_ORE.get())
                .add(ModBlocks.SILVER_BLOCK.get());

        // Luminite ore and the luminite block are the only blocks needing the diamond tier.
        tag(BlockTags.NEEDS_DIAMOND_TOOL)
                .add(ModBlocks.DEEPSLATE_LUMINITE_ORE.get())
                .add(ModBlocks.LUMINITE_BLOCK.get());
        
        // Each common-namespace tag is built inline from a c: ResourceLocation, one per storage
        // block, rather than from a shared constant.
        tag(BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "storage_blocks/steel")))
                .add(ModBlocks.STEEL_BLOCK.get());
        tag(BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "storage_blocks/silver")))
                .add(ModBlocks.SILVER_BLOCK.get());
        tag(BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "storage_blocks/luminite")))
                .add(ModBlocks.LUMINITE_BLOCK.get());
    }
}
