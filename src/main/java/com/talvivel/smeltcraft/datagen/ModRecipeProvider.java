/*
 * Generates the mod's recipe data: crafting-grid recipes for blocks, batteries, cables, tools,
 * armor and food, plus furnace and blast-furnace recipes that turn dusts, raw metals and ores into
 * ingots or diamonds. The data generator calls buildRecipes. Each builder chain there sets a grid
 * pattern or a list of inputs, attaches an unlock criterion and passes the finished recipe to the
 * shared RecipeOutput through save. A chain saved without an ID takes one from its result item, so
 * any further recipe with the same result is saved under an explicit smeltcraft ID. The four
 * powered armor recipes share one grid and are built through nanoEnergyArmor.
 */
package com.talvivel.smeltcraft.datagen;

import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Runs only while data is being generated: the recipes it builds are written out as recipe files,
 * so a change here takes effect only after the data generator runs again.
 */
public class ModRecipeProvider extends RecipeProvider {
    /**
     * Hands the pack output and the registry lookup future to RecipeProvider, which uses the
     * output to decide where the recipe files and their unlock-advancement files are written.
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider);
    }

    /**
     * Each save call registers one recipe and, through unlockedBy, an advancement that unlocks it
     * in the recipe book once the named item is in the player's inventory. Recipe IDs must be
     * unique across this whole method, or the provider stops with a duplicate-recipe error. Tag
     * ingredients such as ModTags.STEEL_INGOTS accept any item in the tag, while each has()
     * criterion watches one specific item. Holding only some other item from the tag therefore
     * does not meet that criterion.
     */
    @Override
    protected void buildRecipes(RecipeOutput output) {
        // 电炉
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.ELECTRIC_FURNACE.get())
                .pattern("III")
                .pattern("IFI")
                .pattern("IBI")
                .define('I', Items.IRON_INGOT)
                .define('F', Blocks.FURNACE)
                .define('B', ModItems.COPPER_BATTERY.get())
                .unlockedBy("has_iron_ingot", has(Items.IRON_INGOT))
                .save(output);

        // 高压电炉
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.HIGH_PRESSURE_FURNACE.get())
                .pattern("III")
                .pattern("IFI")
                .pattern("IBI")
                .define('I', Items.IRON_INGOT)
                .define('F', Blocks.BLAST_FURNACE)
                .define('B', ModItems.COPPER_BATTERY.get())
                .unlockedBy("has_iron_ingot", has(Items.IRON_INGOT))
                .save(output);

        // 多功能熔炉
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.MULTI_TASK_FURNACE.get())
                .pattern("III")
                .pattern("EEE")
                .pattern("III")
                .define('I', Items.IRON_INGOT)
                .define('E', ModItems.ELECTRIC_FURNACE.get())
                .unlockedBy("has_electric_furnace", has(ModItems.ELECTRIC_FURNACE.get()))
                .save(output);

        // 热能发电机
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.THERMAL_GENERATOR.get())
                .pattern("III")
                .pattern("IEI")
                .pattern("CCC")
                .define('I', Items.IRON_INGOT)
                .define('E', ModItems.ELECTRIC_FURNACE.get())
                .define('C', Items.COPPER_INGOT)
                .unlockedBy("has_electric_furnace", has(ModItems.ELECTRIC_FURNACE.get()))
                .save(output);

        // 太阳能板
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.SOLAR_PANEL.get())
                .pattern("GGG")
                .pattern("GBG")
                .pattern("III")
                .define('G', Tags.Items.GLASS_BLOCKS)
                .define('B', ModItems.COPPER_BATTERY.get())
                .define('I', Items.IRON_INGOT)
                .unlockedBy("has_copper_battery", has(ModItems.COPPER_BATTERY.get()))
                .save(output);

        // 强化合金模板
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.REINFORCED_ALLOY_TEMPLATE.get())
                .pattern("SSS")
                .pattern("SUS")
                .pattern("DOD")
                .define('S', ModTags.STEEL_INGOTS)
                .define('U', Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE)
                .define('D', Items.DIAMOND)
                .define('O', Blocks.OBSIDIAN)
                .unlockedBy("has_steel_ingot", has(ModItems.STEEL_INGOT.get()))
                .save(output);

        // 钢块
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.STEEL_BLOCK.get())
                .pattern("SSS")
                .pattern("SSS")
                .pattern("SSS")
                .define('S', ModTags.STEEL_INGOTS)
                .unlockedBy("has_steel_ingot", has(ModItems.STEEL_INGOT.get()))
                .save(output);

        // 银块
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.SILVER_BLOCK.get())
                .pattern("SSS")
                .pattern("SSS")
                .pattern("SSS")
                .define('S', ModTags.SILVER_INGOTS)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银块 -> 银锭
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 9)
                .requires(ModTags.SILVER_BLOCKS)
                .unlockedBy("has_silver_block", has(ModBlocks.SILVER_BLOCK.get()))
                .save(output, "smeltcraft:silver_ingot_from_silver_block");

        // 光银块
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.LUMINITE_BLOCK.get())
                .pattern("SSS")
                .pattern("SSS")
                .pattern("SSS")
                .define('S', ModTags.LUMINITE_INGOTS)
                .unlockedBy("has_luminite_ingot", has(ModItems.LUMINITE_INGOT.get()))
                .save(output);

        // 光银块 -> 光银锭
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.LUMINITE_INGOT.get(), 9)
                .requires(ModTags.LUMINITE_BLOCKS)
                .unlockedBy("has_luminite_block", has(ModBlocks.LUMINITE_BLOCK.get()))
                .save(output, "smeltcraft:luminite_ingot_from_luminite_block");

        // 能量电缆 (铜) - 6个
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.ENERGY_CABLE.get(), 6)
                .pattern("   ")
                .pattern("CCC")
                .pattern("   ")
                .define('C', Items.COPPER_INGOT)
                .unlockedBy("has_copper_ingot", has(Items.COPPER_INGOT))
                .save(output);

        // 钢块 -> 钢锭
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.STEEL_INGOT.get(), 9)
                .requires(ModTags.STEEL_BLOCKS)
                .unlockedBy("has_steel_block", has(ModBlocks.STEEL_BLOCK.get()))
                .save(output, "smeltcraft:steel_ingot_from_steel_block");

        // 铜电池
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.COPPER_BATTERY.get())
                .pattern(" C ")
                .pattern("CRC")
                .pattern("CRC")
                .define('C', Items.COPPER_INGOT)
                .define('R', Items.REDSTONE)
                .unlockedBy("has_copper_ingot", has(Items.COPPER_INGOT))
                .save(output);

        // 铜能量存储
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.COPPER_ENERGY_STORAGE.get())
                .pattern("CBC")
                .pattern("BRB")
                .pattern("CBC")
                .define('C', Items.COPPER_INGOT)
                .define('B', ModItems.COPPER_BATTERY.get())
                .define('R', Items.REDSTONE)
                .unlockedBy("has_copper_battery", has(ModItems.COPPER_BATTERY.get()))
                .save(output);

        // 铁电池
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.IRON_BATTERY.get())
                .pattern(" I ")
                .pattern("IRI")
                .pattern("IRI")
                .define('I', Items.IRON_INGOT)
                .define('R', Items.REDSTONE)
                .unlockedBy("has_iron_ingot", has(Items.IRON_INGOT))
                .save(output);

        // 高级能量电缆 (铁) - 6个
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.IRON_CABLE.get(), 6)
                .pattern("   ")
                .pattern("III")
                .pattern("   ")
                .define('I', Items.IRON_INGOT)
                .unlockedBy("has_iron_ingot", has(Items.IRON_INGOT))
                .save(output);

        // 高级能量电缆 (钢) - 6个
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.STEEL_CABLE.get(), 6)
                .pattern("   ")
                .pattern("SSS")
                .pattern("   ")
                .define('S', ModTags.STEEL_INGOTS)
                .unlockedBy("has_steel_ingot", has(ModItems.STEEL_INGOT.get()))
                .save(output);

        // 钢电池
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.STEEL_BATTERY.get())
                .pattern(" S ")
                .pattern("SRS")
                .pattern("SRS")
                .define('S', ModTags.STEEL_INGOTS)
                .define('R', Items.REDSTONE)
                .unlockedBy("has_steel_ingot", has(ModItems.STEEL_INGOT.get()))
                .save(output);

        // 铁能量储存方块（带合成）
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.IRON_ENERGY_STORAGE.get())
                .pattern("IBI")
                .pattern("BRB")
                .pattern("IBI")
                .define('I', Items.IRON_INGOT)
                .define('B', ModItems.IRON_BATTERY.get())
                .define('R', Items.REDSTONE)
                .unlockedBy("has_iron_battery", has(ModItems.IRON_BATTERY.get()))
                .save(output);

        // 钢能量储存方块（带合成）
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.STEEL_ENERGY_STORAGE.get())
                .pattern("SBS")
                .pattern("BRB")
                .pattern("SBS")
                .define('S', ModTags.STEEL_INGOTS)
                .define('B', ModItems.STEEL_BATTERY.get())
                .define('R', Items.REDSTONE)
                .unlockedBy("has_steel_battery", has(ModItems.STEEL_BATTERY.get()))
                .save(output);

        // 铁能量存储升级
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.IRON_ENERGY_STORAGE.get())
                .pattern("IRI")
                .pattern("BCB")
                .pattern("III")
                .define('I', Items.IRON_INGOT)
                .define('R', Blocks.REDSTONE_BLOCK)
                .define('B', Blocks.IRON_BLOCK)
                .define('C', ModBlocks.COPPER_ENERGY_STORAGE.get())
                .unlockedBy("has_copper_energy_storage", has(ModBlocks.COPPER_ENERGY_STORAGE.get()))
                .save(output, "smeltcraft:iron_energy_storage_upgrade");

        // 钢能量存储升级
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.STEEL_ENERGY_STORAGE.get())
                .pattern("SRS")
                .pattern("BIB")
                .pattern("SSS")
                .define('S', ModTags.STEEL_INGOTS)
                .define('R', Blocks.REDSTONE_BLOCK)
                .define('B', ModBlocks.STEEL_BLOCK.get())
                .define('I', ModBlocks.IRON_ENERGY_STORAGE.get())
                .unlockedBy("has_iron_energy_storage", has(ModBlocks.IRON_ENERGY_STORAGE.get()))
                .save(output, "smeltcraft:steel_energy_storage_upgrade");

        // 碎石机
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.CRUSHER.get())
                .pattern("SSS")
                .pattern("GEG")
                .pattern("CBC")
                .define('S', ModTags.STEEL_INGOTS)
                .define('G', ModItems.STEEL_GEAR.get())
                .define('E', ModBlocks.ELECTRIC_FURNACE.get())
                .define('C', ModItems.PROCESSOR.get())
                .define('B', ModItems.IRON_BATTERY.get())
                .unlockedBy("has_iron_battery", has(ModItems.IRON_BATTERY.get()))
                .save(output);

        // 注液机
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.INFUSION_MACHINE.get())
                .pattern("SSS")
                .pattern("GHG")
                .pattern("CBC")
                .define('S', ModTags.STEEL_INGOTS)
                .define('G', ModItems.STEEL_GEAR.get())
                .define('H', ModBlocks.HIGH_PRESSURE_FURNACE.get())
                .define('C', ModItems.PROCESSOR.get())
                .define('B', ModItems.STEEL_BATTERY.get())
                .unlockedBy("has_steel_ingot", has(ModItems.STEEL_INGOT.get()))
                .save(output);

        // 染色机
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.DYE_MACHINE.get())
                .pattern("III")
                .pattern("ICI")
                .pattern("IBI")
                .define('I', Items.IRON_INGOT)
                .define('C', Blocks.CAULDRON)
                .define('B', ModItems.IRON_BATTERY.get())
                .unlockedBy("has_iron_battery", has(ModItems.IRON_BATTERY.get()))
                .save(output);

        // 铁锭 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.RAW_IRON_DUST.get()), RecipeCategory.MISC, Items.IRON_INGOT, 0.7f, 200)
                .unlockedBy("has_raw_iron_dust", has(ModItems.RAW_IRON_DUST.get()))
                .save(output, "smeltcraft:raw_iron_dust_smelting");
        // Same input and output as the smelting recipe before it, but for the blast furnace. It
        // takes 100 ticks instead of 200 (5 seconds against 10 at 20 ticks per second) and gives
        // the same 0.7 experience. Both recipes produce an iron ingot, so without explicit IDs
        // they would derive the same default ID from the result and generation would fail on the
        // duplicate.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.RAW_IRON_DUST.get()), RecipeCategory.MISC, Items.IRON_INGOT, 0.7f, 100)
                .unlockedBy("has_raw_iron_dust", has(ModItems.RAW_IRON_DUST.get()))
                .save(output, "smeltcraft:raw_iron_dust_blasting");

        // 金锭 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.RAW_GOLD_DUST.get()), RecipeCategory.MISC, Items.GOLD_INGOT, 0.7f, 200)
                .unlockedBy("has_raw_gold_dust", has(ModItems.RAW_GOLD_DUST.get()))
                .save(output, "smeltcraft:raw_gold_dust_smelting");
        // Gold dust follows the iron pair: 200 ticks in a furnace, 100 in a blast furnace and 0.7
        // experience each. The _smelting and _blasting suffixes keep the two IDs apart.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.RAW_GOLD_DUST.get()), RecipeCategory.MISC, Items.GOLD_INGOT, 0.7f, 100)
                .unlockedBy("has_raw_gold_dust", has(ModItems.RAW_GOLD_DUST.get()))
                .save(output, "smeltcraft:raw_gold_dust_blasting");

        // 钻石 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.DIAMOND_DUST.get()), RecipeCategory.MISC, Items.DIAMOND, 0.7f, 200)
                .unlockedBy("has_diamond_dust", has(ModItems.DIAMOND_DUST.get()))
                .save(output, "smeltcraft:diamond_dust_smelting");
        // Diamond dust cooks back into one plain diamond on the same timings. The explicit
        // smeltcraft IDs keep both recipes in the mod's namespace instead of the default ID
        // derived from the diamond result.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.DIAMOND_DUST.get()), RecipeCategory.MISC, Items.DIAMOND, 0.7f, 100)
                .unlockedBy("has_diamond_dust", has(ModItems.DIAMOND_DUST.get()))
                .save(output, "smeltcraft:diamond_dust_blasting");

        // 铜锭 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.RAW_COPPER_DUST.get()), RecipeCategory.MISC, Items.COPPER_INGOT, 0.7f, 200)
                .unlockedBy("has_raw_copper_dust", has(ModItems.RAW_COPPER_DUST.get()))
                .save(output, "smeltcraft:raw_copper_dust_smelting");
        // Copper dust pair on the same 200/100-tick timings. The blasting entry halves the wait
        // but grants the same 0.7 experience per ingot.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.RAW_COPPER_DUST.get()), RecipeCategory.MISC, Items.COPPER_INGOT, 0.7f, 100)
                .unlockedBy("has_raw_copper_dust", has(ModItems.RAW_COPPER_DUST.get()))
                .save(output, "smeltcraft:raw_copper_dust_blasting");

        // 银锭 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.RAW_SILVER.get()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_raw_silver", has(ModItems.RAW_SILVER.get()))
                .save(output, "smeltcraft:raw_silver_smelting");
        // Raw silver blasts into the mod's silver ingot in 100 ticks. Eight cooking recipes here
        // produce silver ingots: raw silver, raw silver dust and both silver ores, each in a
        // furnace and a blast furnace. Every one of them must therefore carry its own ID.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.RAW_SILVER.get()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_raw_silver", has(ModItems.RAW_SILVER.get()))
                .save(output, "smeltcraft:raw_silver_blasting");

        // Raw silver dust is a second route to the same ingot, with the same experience and
        // timings as raw silver. Neither input gives more than the other per item cooked.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.RAW_SILVER_DUST.get()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_raw_silver_dust", has(ModItems.RAW_SILVER_DUST.get()))
                .save(output, "smeltcraft:raw_silver_dust_smelting");
        // Blast-furnace counterpart for raw silver dust. Its ID differs from the smelting recipe
        // before it only by the _blasting suffix, which is enough to keep it unique.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.RAW_SILVER_DUST.get()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_raw_silver_dust", has(ModItems.RAW_SILVER_DUST.get()))
                .save(output, "smeltcraft:raw_silver_dust_blasting");

        // 光银锭 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.RAW_LUMINITE.get()), RecipeCategory.MISC, ModItems.LUMINITE_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_raw_luminite", has(ModItems.RAW_LUMINITE.get()))
                .save(output, "smeltcraft:raw_luminite_smelting");
        // Raw luminite in a blast furnace gives one luminite ingot per raw item after 100 ticks,
        // with 0.7 experience.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.RAW_LUMINITE.get()), RecipeCategory.MISC, ModItems.LUMINITE_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_raw_luminite", has(ModItems.RAW_LUMINITE.get()))
                .save(output, "smeltcraft:raw_luminite_blasting");

        // Raw luminite dust is the second cooking source for luminite ingots. With the raw item
        // and the deepslate ore, six cooking recipes have this result, and each needs its own ID.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.RAW_LUMINITE_DUST.get()), RecipeCategory.MISC, ModItems.LUMINITE_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_raw_luminite_dust", has(ModItems.RAW_LUMINITE_DUST.get()))
                .save(output, "smeltcraft:raw_luminite_dust_smelting");
        // Blast-furnace version of the dust recipe, cooking in half the furnace time for the same
        // experience.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModItems.RAW_LUMINITE_DUST.get()), RecipeCategory.MISC, ModItems.LUMINITE_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_raw_luminite_dust", has(ModItems.RAW_LUMINITE_DUST.get()))
                .save(output, "smeltcraft:raw_luminite_dust_blasting");

        // 银矿石直接熔炼 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModBlocks.SILVER_ORE.get().asItem()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_silver_ore", has(ModBlocks.SILVER_ORE.get()))
                .save(output, "smeltcraft:silver_ore_smelting");
        // The ore block goes into Ingredient.of as its block item through asItem(). has() takes
        // the block itself, which works because a block is also an ItemLike. One ore block cooks
        // straight into one silver ingot, with no intermediate step.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModBlocks.SILVER_ORE.get().asItem()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_silver_ore", has(ModBlocks.SILVER_ORE.get()))
                .save(output, "smeltcraft:silver_ore_blasting");

        // Deepslate silver ore gives the same single silver ingot as the plain ore, on the same
        // 200-tick furnace timing.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModBlocks.DEEPSLATE_SILVER_ORE.get().asItem()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_deepslate_silver_ore", has(ModBlocks.DEEPSLATE_SILVER_ORE.get()))
                .save(output, "smeltcraft:deepslate_silver_ore_smelting");
        // Blast-furnace recipe for deepslate silver ore, 100 ticks for one ingot.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModBlocks.DEEPSLATE_SILVER_ORE.get().asItem()), RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_deepslate_silver_ore", has(ModBlocks.DEEPSLATE_SILVER_ORE.get()))
                .save(output, "smeltcraft:deepslate_silver_ore_blasting");

        // 深层光银矿直接熔炼 (熔炼/烧制)
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModBlocks.DEEPSLATE_LUMINITE_ORE.get().asItem()), RecipeCategory.MISC, ModItems.LUMINITE_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_deepslate_luminite_ore", has(ModBlocks.DEEPSLATE_LUMINITE_ORE.get()))
                .save(output, "smeltcraft:deepslate_luminite_ore_smelting");
        // Blast-furnace recipe for deepslate luminite ore, the last of the cooking recipes. Like
        // every other cooking recipe in this method, it gives 0.7 experience per item.
        SimpleCookingRecipeBuilder.blasting(Ingredient.of(ModBlocks.DEEPSLATE_LUMINITE_ORE.get().asItem()), RecipeCategory.MISC, ModItems.LUMINITE_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_deepslate_luminite_ore", has(ModBlocks.DEEPSLATE_LUMINITE_ORE.get()))
                .save(output, "smeltcraft:deepslate_luminite_ore_blasting");

        // 碳纤维头盔
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.CARBON_FIBER_HELMET.get())
                .pattern("CCC")
                .pattern("CHC")
                .pattern("SGS")
                .define('C', ModItems.CARBON_FIBER.get())
                .define('H', Items.IRON_HELMET)
                .define('S', ModItems.STEEL_BATTERY.get())
                .define('G', Tags.Items.GLASS_PANES)
                .unlockedBy("has_carbon_fiber", has(ModItems.CARBON_FIBER.get()))
                .save(output);

        // 银苹果
        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.SILVER_APPLE.get())
                .pattern("SSS")
                .pattern("SAS")
                .pattern("SSS")
                .define('S', ModTags.SILVER_INGOTS)
                .define('A', Items.APPLE)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银剑
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_SWORD.get())
                .pattern("S")
                .pattern("S")
                .pattern("I")
                .define('S', ModTags.SILVER_INGOTS)
                .define('I', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银镐
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.SILVER_PICKAXE.get())
                .pattern("SSS")
                .pattern(" I ")
                .pattern(" I ")
                .define('S', ModTags.SILVER_INGOTS)
                .define('I', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银斧
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.SILVER_AXE.get())
                .pattern("SS")
                .pattern("SI")
                .pattern(" I")
                .define('S', ModTags.SILVER_INGOTS)
                .define('I', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银锹
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.SILVER_SHOVEL.get())
                .pattern("S")
                .pattern("I")
                .pattern("I")
                .define('S', ModTags.SILVER_INGOTS)
                .define('I', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银锄
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.SILVER_HOE.get())
                .pattern("SS")
                .pattern(" I")
                .pattern(" I")
                .define('S', ModTags.SILVER_INGOTS)
                .define('I', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银头盔
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_HELMET.get())
                .pattern("SSS")
                .pattern("S S")
                .define('S', ModTags.SILVER_INGOTS)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银胸甲
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_CHESTPLATE.get())
                .pattern("S S")
                .pattern("SSS")
                .pattern("SSS")
                .define('S', ModTags.SILVER_INGOTS)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银护腿
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_LEGGINGS.get())
                .pattern("SSS")
                .pattern("S S")
                .pattern("S S")
                .define('S', ModTags.SILVER_INGOTS)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 银靴子
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SILVER_BOOTS.get())
                .pattern("S S")
                .pattern("S S")
                .define('S', ModTags.SILVER_INGOTS)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // 太阳能涡轮发电机
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.SOLAR_TURBINE_GENERATOR.get())
                .pattern("SSS")
                .pattern("GBG")
                .pattern("ICI")
                .define('S', ModBlocks.SOLAR_PANEL.get())
                .define('G', ModItems.STEEL_GEAR.get())
                .define('I', ModTags.STEEL_INGOTS)
                .define('C', ModItems.PROCESSOR.get())
                .define('B', ModItems.IRON_BATTERY.get())
                .unlockedBy("has_iron_battery", has(ModItems.IRON_BATTERY.get()))
                .save(output);

        // 处理器
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.PROCESSOR.get())
                .pattern("IRI")
                .pattern("RGR")
                .pattern("IRI")
                .define('I', ModItems.SILICON_INGOT.get())
                .define('R', Items.REDSTONE)
                .define('G', Items.GOLD_INGOT)
                .unlockedBy("has_silicon_ingot", has(ModItems.SILICON_INGOT.get()))
                .save(output);

        // 高级处理器
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ADVANCED_PROCESSOR.get())
                .pattern("SLS")
                .pattern("RPR")
                .pattern("SLS")
                .define('S', ModItems.SILICON_INGOT.get())
                .define('L', ModItems.LUMINITE_INGOT.get())
                .define('R', Items.REDSTONE)
                .define('P', ModItems.PROCESSOR.get())
                .unlockedBy("has_processor", has(ModItems.PROCESSOR.get()))
                .save(output);

        // 钢齿轮
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.STEEL_GEAR.get())
                .pattern(" S ")
                .pattern("SIS")
                .pattern(" S ")
                .define('S', ModTags.STEEL_INGOTS)
                .define('I', Items.IRON_INGOT)
                .unlockedBy("has_steel_ingot", has(ModItems.STEEL_INGOT.get()))
                .save(output);

        // 锯木机
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.SAWMILL.get())
                .pattern("III")
                .pattern("GBG")
                .pattern("III")
                .define('I', Items.IRON_INGOT)
                .define('G', ModItems.STEEL_GEAR.get())
                .define('B', ModItems.COPPER_BATTERY.get())
                .unlockedBy("has_steel_gear", has(ModItems.STEEL_GEAR.get()))
                .save(output);

        // 光银电池
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.LUMINITE_BATTERY.get())
                .pattern(" L ")
                .pattern("LRL")
                .pattern("LRL")
                .define('L', ModTags.LUMINITE_INGOTS)
                .define('R', Items.REDSTONE)
                .unlockedBy("has_luminite_ingot", has(ModItems.LUMINITE_INGOT.get()))
                .save(output);

        // 光银能量电缆 - 6个
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.LUMINITE_CABLE.get(), 6)
                .pattern("   ")
                .pattern("LLL")
                .pattern("   ")
                .define('L', ModTags.LUMINITE_INGOTS)
                .unlockedBy("has_luminite_ingot", has(ModItems.LUMINITE_INGOT.get()))
                .save(output);

        // 光银能量存储
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.LUMINITE_ENERGY_STORAGE.get())
                .pattern("LBL")
                .pattern("BRB")
                .pattern("LBL")
                .define('L', ModTags.LUMINITE_INGOTS)
                .define('B', ModItems.LUMINITE_BATTERY.get())
                .define('R', Items.REDSTONE)
                .unlockedBy("has_luminite_battery", has(ModItems.LUMINITE_BATTERY.get()))
                .save(output);

        // Second recipe for the luminite storage block. It is an upgrade that uses one steel
        // storage block, two luminite blocks, five luminite ingots and a redstone block (LRL, SBS,
        // LLL). The plain LBL recipe before it already holds the default ID for this result, so
        // this one is saved under an explicit ID. The iron and steel storage upgrades earlier
        // follow the same rule, chaining the tiers copper, iron, steel, luminite.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.LUMINITE_ENERGY_STORAGE.get())
                .pattern("LRL")
                .pattern("SBS")
                .pattern("LLL")
                .define('L', ModTags.LUMINITE_INGOTS)
                .define('R', Blocks.REDSTONE_BLOCK)
                .define('S', ModBlocks.LUMINITE_BLOCK.get())
                .define('B', ModBlocks.STEEL_ENERGY_STORAGE.get())
                .unlockedBy("has_steel_energy_storage", has(ModBlocks.STEEL_ENERGY_STORAGE.get()))
                .save(output, "smeltcraft:luminite_energy_storage_upgrade");

        // Alternative cable recipe. Shaped patterns are trimmed of empty rows, so this grid
        // becomes a single row that fits in any row of the crafting grid. Two luminite ingots
        // around one steel cable give four luminite cables, against six from three ingots in the
        // plain recipe. The explicit ID keeps it apart from that plain recipe, which holds the
        // default ID for this result.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.LUMINITE_CABLE.get(), 4)
                .pattern("   ")
                .pattern("LSL")
                .pattern("   ")
                .define('L', ModTags.LUMINITE_INGOTS)
                .define('S', ModBlocks.STEEL_CABLE.get())
                .unlockedBy("has_steel_cable", has(ModItems.STEEL_CABLE.get()))
                .save(output, "smeltcraft:luminite_cable_upgrade");

        // The four armor recipes share one grid and differ only in result, core piece and ID name.
        // Each name must stay distinct because it becomes the recipe ID, here
        // smeltcraft:nano_helmet. The core is the matching reinforced netherite piece, so this
        // recipe uses a reinforced netherite helmet.
        nanoEnergyArmor(output, ModItems.POWER_HELMET.get(), ModItems.REINFORCED_NETHERITE_HELMET.get(), "nano_helmet");
        // The chestplate takes the reinforced netherite chestplate as its core and is saved as
        // smeltcraft:nano_chestplate.
        nanoEnergyArmor(output, ModItems.POWER_CHESTPLATE.get(), ModItems.REINFORCED_NETHERITE_CHESTPLATE.get(), "nano_chestplate");
        // The leggings take the reinforced netherite leggings as their core and are saved as
        // smeltcraft:nano_leggings.
        nanoEnergyArmor(output, ModItems.POWER_LEGGINGS.get(), ModItems.REINFORCED_NETHERITE_LEGGINGS.get(), "nano_leggings");
        // Boots complete the set. Adding another piece means one more call with a new name, since
        // reusing a name would repeat an ID and stop generation.
        nanoEnergyArmor(output, ModItems.POWER_BOOTS.get(), ModItems.REINFORCED_NETHERITE_BOOTS.get(), "nano_boots");
    }

    /**
     * Builds one powered-armor recipe and saves it under "smeltcraft:" + name, so the ID comes
     * from the name argument and not from the result item. The core fills the centre slot and may
     * be any ItemLike, block or item. Callers pass the RecipeOutput that buildRecipes received, so
     * the recipe is written with all the others.
     */
    private void nanoEnergyArmor(RecipeOutput output, net.minecraft.world.level.ItemLike armor, net.minecraft.world.level.ItemLike core, String name) {
        // One piece uses four carbon fibers, one ingot from the luminite tag at the top, the core
        // in the centre, two luminite batteries and one advanced processor along the bottom, nine
        // slots in all. COMBAT files it under the combat category of the recipe book. The
        // criterion unlocks it when the player holds a luminite battery, not the core piece.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, armor)
                .pattern("CLC")
                .pattern("CRC")
                .pattern("BAB")
                .define('C', ModItems.CARBON_FIBER.get())
                .define('L', ModTags.LUMINITE_INGOTS)
                .define('R', core)
                .define('B', ModItems.LUMINITE_BATTERY.get())
                .define('A', ModItems.ADVANCED_PROCESSOR.get())
                .unlockedBy("has_luminite_battery", has(ModItems.LUMINITE_BATTERY.get()))
                .save(output, "smeltcraft:" + name);
    }
}
