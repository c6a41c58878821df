/*
 * Registers the mod's data providers when a data run fires GatherDataEvent: recipes, block tags,
 * item tags, and built-in worldgen entries for configured and placed features. The item tag
 * provider is built from the block tag provider's contents getter, so it depends on the block tag
 * instance kept from addProvider. Every provider is gated on server data being included.
 */
package com.talvivel.smeltcraft.datagen;

import com.talvivel.smeltcraft.SmeltCraft;
import com.talvivel.smeltcraft.worldgen.ModConfiguredFeatures;
import com.talvivel.smeltcraft.worldgen.ModPlacedFeatures;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds the mod's recipe, tag and ore-feature providers to a data run; the item tags read the
 * block tags, so the block tag provider is added first.
 */
@EventBusSubscriber(modid = SmeltCraft.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    /**
     * The class-level EventBusSubscriber annotation registers this listener on the mod bus, so no
     * manual bus wiring is needed.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        // The lookup is a future; providers receive it unresolved and wait on it when they run.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        generator.addProvider(event.includeServer(), new ModRecipeProvider(output, lookupProvider, existingFileHelper));
        // addProvider returns the provider it was given, which is kept so the item tags can read
        // its block tag contents.
        ModBlockTagsProvider blockTags = generator.addProvider(event.includeServer(),
                new ModBlockTagsProvider(output, lookupProvider, existingFileHelper));
        generator.addProvider(event.includeServer(),
                new ModItemTagsProvider(output, lookupProvider, blockTags.contentsGetter(), existingFileHelper));
        // Placed features refer to configured features, so both registries are built in one set;
        // Set.of(MOD_ID) limits written entries to this mod's namespace.
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, lookupProvider,
                new RegistrySetBuilder()
                        .add(Registries.CONFIGURED_FEATURE, ModConfiguredFeatures::bootstrap)
                        .add(Registries.PLACED_FEATURE, ModPlacedFeatures::bootstrap),
                Set.of(SmeltCraft.MOD_ID)));
    }
}
