/*
 * Generates item tag files during data generation, placing the mod's metals and reinforced
 * netherite gear in its own tags and in vanilla tags. STEEL_INGOTS is the tag the electric baton
 * and crossbow recipes test with is(), so anything added to it becomes a valid steel ingredient
 * there. The reinforced netherite tools and armour join the vanilla tool, armour-slot, trim and
 * enchantable tags, so vanilla systems treat them like other gear of those kinds.
 */
package com.talvivel.smeltcraft.datagen;

import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                               CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, ExistingFileHelper existingFileHelper) {
        // The block tag lookup lets an item tag copy a block tag, though addTags here adds every
        // entry directly.
        super(output, lookupProvider, blockTags, "smeltcraft", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // addOptional keeps the tag loadable when that other namespace's item is absent. When it
        // is present, that ingot also satisfies the steel recipes.
        tag(ModTags.STEEL_INGOTS).add(ModItems.STEEL_INGOT.get())
                .addOptional(ResourceLocation.fromNamespaceAndPath("mekanism", "ingot_steel"));

        // The COMMON_ tags list only this mod's own item, without the optional entry.
        tag(ModTags.COMMON_STEEL_INGOTS).add(ModItems.STEEL_INGOT.get());

        tag(ModTags.STEEL_BLOCKS).add(ModItems.STEEL_BLOCK.get())
                .addOptional(ResourceLocation.fromNamespaceAndPath("mekanism", "block_steel"));

        tag(ModTags.COMMON_STEEL_STORAGE_BLOCKS).add(ModItems.STEEL_BLOCK.get());

        // The silver and luminite tags have no optional entries, so each holds just the one item.
        tag(ModTags.SILVER_INGOTS).add(ModItems.SILVER_INGOT.get());
        tag(ModTags.COMMON_SILVER_INGOTS).add(ModItems.SILVER_INGOT.get());
        tag(ModTags.SILVER_BLOCKS).add(ModItems.SILVER_BLOCK.get());
        tag(ModTags.COMMON_SILVER_STORAGE_BLOCKS).add(ModItems.SILVER_BLOCK.get());

        tag(ModTags.LUMINITE_INGOTS).add(ModItems.LUMINITE_INGOT.get());
        tag(ModTags.COMMON_LUMINITE_INGOTS).add(ModItems.LUMINITE_INGOT.get());
        tag(ModTags.LUMINITE_BLOCKS).add(ModItems.LUMINITE_BLOCK.get());
        tag(ModTags.COMMON_LUMINITE_STORAGE_BLOCKS).add(ModItems.LUMINITE_BLOCK.get());

        tag(ItemTags.SWORDS).add(ModItems.REINFORCED_NETHERITE_SWORD.get());
        tag(ItemTags.AXES).add(ModItems.REINFORCED_NETHERITE_AXE.get());
        tag(ItemTags.SHOVELS).add(ModItems.REINFORCED_NETHERITE_SHOVEL.get());
        tag(ItemTags.PICKAXES).add(ModItems.REINFORCED_NETHERITE_PICKAXE.get());
        tag(ItemTags.HOES).add(ModItems.REINFORCED_NETHERITE_HOE.get());
        tag(ItemTags.HEAD_ARMOR).add(ModItems.REINFORCED_NETHERITE_HELMET.get());
        tag(ItemTags.CHEST_ARMOR).add(ModItems.REINFORCED_NETHERITE_CHESTPLATE.get());
        tag(ItemTags.LEG_ARMOR).add(ModItems.REINFORCED_NETHERITE_LEGGINGS.get());
        tag(ItemTags.FOOT_ARMOR).add(ModItems.REINFORCED_NETHERITE_BOOTS.get());

        // 纹饰物品
        tag(ItemTags.TRIMMABLE_ARMOR).add(
                ModItems.REINFORCED_NETHERITE_HELMET.get(),
                ModItems.REINFORCED_NETHERITE_CHESTPLATE.get(),
                ModItems.REINFORCED_NETHERITE_LEGGINGS.get(),
                ModItems.REINFORCED_NETHERITE_BOOTS.get()
        );

        // 附魔物品
        tag(ItemTags.ARMOR_ENCHANTABLE).add(
                ModItems.REINFORCED_NETHERITE_HELMET.get(),
                ModItems.REINFORCED_NETHERITE_CHESTPLATE.get(),
                ModItems.REINFORCED_NETHERITE_LEGGINGS.get(),
                ModItems.REINFORCED_NETHERITE_BOOTS.get()
        );

        // Each armour piece also joins the slot-specific enchantable tag for its slot, besides the
        // general armour tag above.
        tag(ItemTags.HEAD_ARMOR_ENCHANTABLE).add(ModItems.REINFORCED_NETHERITE_HELMET.get());
        tag(ItemTags.CHEST_ARMOR_ENCHANTABLE).add(ModItems.REINFORCED_NETHERITE_CHESTPLATE.get());
        tag(ItemTags.LEG_ARMOR_ENCHANTABLE).add(ModItems.REINFORCED_NETHERITE_LEGGINGS.get());
        tag(ItemTags.FOOT_ARMOR_ENCHANTABLE).add(ModItems.REINFORCED_NETHERITE_BOOTS.get());
    }
}
