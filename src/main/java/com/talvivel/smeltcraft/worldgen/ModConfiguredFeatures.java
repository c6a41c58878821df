/*
 * Defines two ore configured features under the "smeltcraft" namespace, for use by data
 * generation. Keys are built once by createKey, and bootstrap hands each key, Feature.ORE and an
 * OreConfiguration to register, which wraps them into a ConfiguredFeature on the context. Silver
 * replaces both stone and deepslate replaceables with vein size 8, luminite only deepslate with
 * size 6, and neither is discarded on air exposure (0.0F). ModPlacedFeatures resolves these keys,
 * so this bootstrap must fill the same lookup first.
 */
package com.talvivel.smeltcraft.worldgen;

import com.talvivel.smeltcraft.blocks.ModBlocks;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class ModConfiguredFeatures {
    // 矿石资源索引Keys
    public static final ResourceKey<ConfiguredFeature<?, ?>> SILVER_ORE_KEY = createKey("silver_ore");
    /**
     * The path matches the placed-feature key of the same name, but the two keys live in different
     * registries, so the ids do not clash.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEEPSLATE_LUMINITE_ORE_KEY = createKey("deepslate_luminite_ore");

    // 创建ResourceKey
    private static ResourceKey<ConfiguredFeature<?, ?>> createKey(String name) {
        // The key pairs the registry with an id, for example smeltcraft:silver_ore inside the
        // configured-feature registry.
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("smeltcraft", name));
    }

    // 配置矿石生成信息
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // 1. 银矿：普通石头替换为银矿，深板岩替换为深板岩银矿
        register(context, SILVER_ORE_KEY, Feature.ORE, new OreConfiguration(List.of(
                OreConfiguration.target(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), ModBlocks.SILVER_ORE.get().defaultBlockState()),
                OreConfiguration.target(new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES), ModBlocks.DEEPSLATE_SILVER_ORE.get().defaultBlockState())
        ), 8, 0.0F));

        // 2. 深蓝晶石
        register(context, DEEPSLATE_LUMINITE_ORE_KEY, Feature.ORE, new OreConfiguration(List.of(
                OreConfiguration.target(new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES), ModBlocks.DEEPSLATE_LUMINITE_ORE.get().defaultBlockState())
        ), 6, 0.0F));
    }

    // 通用注册方法
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(BootstrapContext<ConfiguredFeature<?, ?>> context, ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC config) {
        // The FC and F bounds tie the config type to the feature, so Feature.ORE only compiles
        // together with an OreConfiguration.
        context.register(key, new ConfiguredFeature<>(feature, config));
    }
}
