/*
 * Turns the two configured ores into placed features that decide how many veins each chunk tries
 * and at what heights. bootstrap looks up the configured-feature registry, fetches each holder by
 * its ModConfiguredFeatures key, and passes it with a chain of modifiers to register. getOrThrow
 * fails when a key is absent, so the configured features must already be registered in that
 * lookup.
 */
package com.talvivel.smeltcraft.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class ModPlacedFeatures {
    // 矿石资源索引keys
    public static final ResourceKey<PlacedFeature> SILVER_ORE_PLACED_KEY = createKey("silver_ore");
    public static final ResourceKey<PlacedFeature> DEEPSLATE_LUMINITE_ORE_PLACED_KEY = createKey("deepslate_luminite_ore");

    // 生成key
    private static ResourceKey<PlacedFeature> createKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("smeltcraft", name));
    }

    // 注册生成规则
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // 1. 获取刚才注册的 Configured Feature
        var configuredFeatureRegistry = context.lookup(Registries.CONFIGURED_FEATURE);
        // Holders are taken from the lookup rather than built anew, so the placed feature points
        // at the registered entry.
        Holder<ConfiguredFeature<?, ?>> silverOre = configuredFeatureRegistry.getOrThrow(ModConfiguredFeatures.SILVER_ORE_KEY);
        // The luminite entry is fetched the same way and fails the same way if its key is missing.
        Holder<ConfiguredFeature<?, ?>> luminiteOre = configuredFeatureRegistry.getOrThrow(ModConfiguredFeatures.DEEPSLATE_LUMINITE_ORE_KEY);

        // 2. 银矿生成规则：每个区块尝试生成7次，高度分布在Y=-56到Y=40之间。
        register(context, SILVER_ORE_PLACED_KEY, silverOre, CountPlacement.of(7), InSquarePlacement.spread(),
                HeightRangePlacement.triangle(VerticalAnchor.absolute(-56), VerticalAnchor.absolute(40)), BiomeFilter.biome());

        // 3. 深蓝晶石稀有度：每个区块极低，大约 1 个，主要集中在 Y=-60 到 Y=-8 之间（即 0 层以下）。
        register(context, DEEPSLATE_LUMINITE_ORE_PLACED_KEY, luminiteOre, CountPlacement.of(1), InSquarePlacement.spread(),
                HeightRangePlacement.triangle(VerticalAnchor.absolute(-60), VerticalAnchor.absolute(-8)), BiomeFilter.biome());
    }

    // 通用注册方法
    private static void register(BootstrapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> feature, PlacementModifier... modifiers) {
        // Modifiers apply in the given order. For silver, the count gives 7 attempts, the square
        // spread scatters x and z inside the chunk, the triangle picks y in -56..40 with most near
        // (-56+40)/2 = -8, and the biome filter drops attempts in biomes without this feature. For
        // luminite the triangle peak is (-60 + -8)/2 = -34.
        context.register(key, new PlacedFeature(feature, List.of(modifiers)));
    }
}
