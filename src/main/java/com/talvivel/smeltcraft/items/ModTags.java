/*
 * Declares item tag keys for steel, silver and luminite. Each metal has an ingot key and a
 * storage-block key in the mod's own namespace, plus matching keys in the shared "c" namespace.
 * The keys only name tags. Which items belong to each tag comes from tag data, and code checks
 * stacks against these constants.
 */
package com.talvivel.smeltcraft.items;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * 物品 Tags（含 Common Tags）。
 */
public final class ModTags {
    /**
     * The class holds only constants and is never instantiated.
     */
    private ModTags() {}

    /**
     * ResourceLocation.parse splits at the colon, so this key has namespace "smeltcraft" and path
     * "steel_ingots".
     */
    public static final TagKey<Item> STEEL_INGOTS =
            ItemTags.create(ResourceLocation.parse("smeltcraft:steel_ingots"));
    /**
     * Common keys use the category-then-material path layout, such as ingots/steel, so any item
     * placed in that shared tag also matches.
     */
    public static final TagKey<Item> COMMON_STEEL_INGOTS =
            ItemTags.create(ResourceLocation.parse("c:ingots/steel"));
    public static final TagKey<Item> STEEL_BLOCKS =
            ItemTags.create(ResourceLocation.parse("smeltcraft:steel_blocks"));
    public static final TagKey<Item> COMMON_STEEL_STORAGE_BLOCKS =
            ItemTags.create(ResourceLocation.parse("c:storage_blocks/steel"));

    public static final TagKey<Item> SILVER_INGOTS =
            ItemTags.create(ResourceLocation.parse("smeltcraft:silver_ingots"));
    public static final TagKey<Item> COMMON_SILVER_INGOTS =
            ItemTags.create(ResourceLocation.parse("c:ingots/silver"));
    public static final TagKey<Item> SILVER_BLOCKS =
            ItemTags.create(ResourceLocation.parse("smeltcraft:silver_blocks"));
    public static final TagKey<Item> COMMON_SILVER_STORAGE_BLOCKS =
            ItemTags.create(ResourceLocation.parse("c:storage_blocks/silver"));

    public static final TagKey<Item> LUMINITE_INGOTS =
            ItemTags.create(ResourceLocation.parse("smeltcraft:luminite_ingots"));
    public static final TagKey<Item> COMMON_LUMINITE_INGOTS =
            ItemTags.create(ResourceLocation.parse("c:ingots/luminite"));
    public static final TagKey<Item> LUMINITE_BLOCKS =
            ItemTags.create(ResourceLocation.parse("smeltcraft:luminite_blocks"));
    public static final TagKey<Item> COMMON_LUMINITE_STORAGE_BLOCKS =
            ItemTags.create(ResourceLocation.parse("c:storage_blocks/luminite"));

}
