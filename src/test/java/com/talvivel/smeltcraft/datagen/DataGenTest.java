/*
 * Runs the launcher's data generation once into a JUnit temporary folder before any test, then
 * compares the JSON written under data/ with expected values typed as single-quoted strings.
 * read(), json() and parse() turn both sides into Gson trees, so key order and whitespace do not
 * affect the comparisons. The last two tests start a ServerLevel and use the loaded recipes and
 * tags to smelt in the electric furnace and to craft in a 3x3 grid.
 */
package com.talvivel.smeltcraft.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvivel.smeltcraft.blockentity.ElectricFurnaceBlockEntity;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.crafting.ElectricCrossbowRecipe;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.ModTags;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What the launcher's data mode writes, and the recipes and tags the started game loads. */
class DataGenTest {
    @TempDir
    static Path out;
    /**
     * Every path the data run wrote; the recipe test counts recipe files by type from this list.
     */
    static List<Path> written;

    @BeforeAll
    static void runData() throws IOException {
        written = StandInLauncher.runData(out);
    }

    private static JsonObject read(Path path) {
        try {
            return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        } catch (IOException e) {
            // Rethrows as unchecked so read can be called inside stream lambdas.
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject json(String path) {
        return read(out.resolve("data/" + path + ".json"));
    }

    private static JsonElement parse(String json) {
        // Turns single quotes into double quotes so expected JSON can sit inside Java strings;
        // expected values therefore cannot contain a real apostrophe.
        return JsonParser.parseString(json.replace('\'', '"'));
    }

    @Test
    void recipesOneFilePerBuiltRecipe() {
        Map<String, Integer> types = new TreeMap<>();
        // Path.startsWith compares whole name elements, so only files under data/smeltcraft/recipe
        // are counted, each under its type field.
        written.stream().filter(p -> p.startsWith(out.resolve("data/smeltcraft/recipe")))
                .forEach(p -> types.merge(read(p).get("type").getAsString(), 1, Integer::sum));
        // 73 recipe files in all: 48 shaped, 3 shapeless, and 11 each for smelting and blasting.
        assertEquals(Map.of("minecraft:crafting_shaped", 48, "minecraft:crafting_shapeless", 3,
                "minecraft:smelting", 11, "minecraft:blasting", 11), types);

        JsonObject furnace = json("smeltcraft/recipe/electric_furnace");
        // Three rows of three keys each; the key map below gives each letter its item.
        assertEquals(parse("['III','IFI','IBI']"), furnace.get("pattern"));
        assertEquals(parse("{'I':{'item':'minecraft:iron_ingot'},'F':{'item':'minecraft:furnace'},'B':{'item':'smeltcraft:copper_battery'}}"),
                furnace.get("key"));
        // The same raw_iron_dust gives an iron ingot after 200 cooking ticks when smelted and 100
        // when blasted, with 0.7 experience in both.
        assertEquals(parse("{'type':'minecraft:smelting','category':'misc','cookingtime':200,'experience':0.7,"
                + "'ingredient':{'item':'smeltcraft:raw_iron_dust'},'result':{'id':'minecraft:iron_ingot'}}"), json("smeltcraft/recipe/raw_iron_dust_smelting"));
        assertEquals(parse("{'type':'minecraft:blasting','category':'misc','cookingtime':100,'experience':0.7,"
                + "'ingredient':{'item':'smeltcraft:raw_iron_dust'},'result':{'id':'minecraft:iron_ingot'}}"), json("smeltcraft/recipe/raw_iron_dust_blasting"));
        assertEquals(parse("{'count':9,'id':'smeltcraft:silver_ingot'}"), json("smeltcraft/recipe/silver_ingot_from_silver_block").get("result"));
        assertEquals(parse("{'count':4,'id':'smeltcraft:luminite_cable'}"), json("smeltcraft/recipe/luminite_cable_upgrade").get("result"));
    }

    @Test
    void blockTagsForPickaxeToolTierAndStorageBlocks() {
        // Counts only, so any block added to or removed from these tags must be matched here.
        assertEquals(21, json("minecraft/tags/block/mineable/pickaxe").getAsJsonArray("values").size());
        assertEquals(7, json("minecraft/tags/block/needs_stone_tool").getAsJsonArray("values").size());
        assertEquals(7, json("minecraft/tags/block/needs_iron_tool").getAsJsonArray("values").size());
        assertEquals(parse("{'values':['smeltcraft:deepslate_luminite_ore','smeltcraft:luminite_block']}"),
                json("minecraft/tags/block/needs_diamond_tool"));
        assertEquals(parse("{'values':['smeltcraft:steel_block']}"), json("c/tags/block/storage_blocks/steel"));
    }

    @Test
    void itemTagsWithOptionalMekanismSteel() {
        // Each steel tag lists the mod's own entry plus one from another namespace marked required
        // false, so the tag still loads when that entry does not exist.
        assertEquals(parse("{'values':['smeltcraft:steel_ingot',{'id':'mekanism:ingot_steel','required':false}]}"),
                json("smeltcraft/tags/item/steel_ingots"));
        assertEquals(parse("{'values':['smeltcraft:steel_block',{'id':'mekanism:block_steel','required':false}]}"),
                json("smeltcraft/tags/item/steel_blocks"));
        assertEquals(parse("{'values':['smeltcraft:luminite_ingot']}"), json("c/tags/item/ingots/luminite"));
        assertEquals(parse("{'values':['smeltcraft:reinforced_netherite_sword']}"), json("minecraft/tags/item/swords"));
        assertEquals(4, json("minecraft/tags/item/trimmable_armor").getAsJsonArray("values").size());
    }

    /**
     * Builds one ore target: blocks matching minecraft:<tag>_ore_replaceables become the given
     * smeltcraft block, so target("stone", "silver_ore") matches minecraft:stone_ore_replaceables.
     */
    private static String target(String tag, String block) {
        return "{'target':{'predicate_type':'minecraft:tag_match','tag':'minecraft:" + tag + "_ore_replaceables'},"
                + "'state':{'Name':'smeltcraft:" + block + "'}}";
    }

    /**
     * Placement modifiers in the order count, in_square, height_range, biome, with a trapezoid
     * height between absolute min and max; placement(7, -56, 40) makes 7 attempts between y -56
     * and y 40.
     */
    private static String placement(int count, int min, int max) {
        return "[{'type':'minecraft:count','count':" + count + "},{'type':'minecraft:in_square'},{'type':'minecraft:height_range',"
                + "'height':{'type':'minecraft:trapezoid','min_inclusive':{'absolute':" + min + "},'max_inclusive':{'absolute':" + max + "}}},"
                + "{'type':'minecraft:biome'}]";
    }

    @Test
    void silverOreFeatureStoneAndDeepslate() {
        // A vein size of 8, never discarded when exposed to air, with one stone and one deepslate
        // target.
        assertEquals(parse("{'type':'minecraft:ore','config':{'discard_chance_on_air_exposure':0.0,'size':8,'targets':["
                + target("stone", "silver_ore") + "," + target("deepslate", "deepslate_silver_ore") + "]}}"),
                json("smeltcraft/worldgen/configured_feature/silver_ore"));
        assertEquals(parse("{'feature':'smeltcraft:silver_ore','placement':" + placement(7, -56, 40) + "}"),
                json("smeltcraft/worldgen/placed_feature/silver_ore"));
        assertBiomeModifierAdds("add_silver_ore", "smeltcraft:silver_ore");
    }

    /** The mod's biome modifier adds the placed feature to overworld biomes among the underground ores. */
    private static void assertBiomeModifierAdds(String modifier, String feature) {
        // The biome modifier is read from the test classpath resources rather than from the data
        // run's output folder.
        try (var in = DataGenTest.class.getResourceAsStream("/data/smeltcraft/neoforge/biome_modifier/" + modifier + ".json")) {
            assertEquals(parse("{'type':'neoforge:add_features','biomes':'#minecraft:is_overworld','features':'" + feature
                    + "','step':'underground_ores'}"), JsonParser.parseString(new String(in.readAllBytes())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    void luminiteOreFeatureDeepslateOnly() {
        // Only a deepslate target, vein size 6, with 1 attempt between y -60 and y -8.
        assertEquals(parse("{'type':'minecraft:ore','config':{'discard_chance_on_air_exposure':0.0,'size':6,'targets':["
                + target("deepslate", "deepslate_luminite_ore") + "]}}"),
                json("smeltcraft/worldgen/configured_feature/deepslate_luminite_ore"));
        assertEquals(parse("{'feature':'smeltcraft:deepslate_luminite_ore','placement':" + placement(1, -60, -8) + "}"),
                json("smeltcraft/worldgen/placed_feature/deepslate_luminite_ore"));
        assertBiomeModifierAdds("add_deepslate_luminite_ore", "smeltcraft:deepslate_luminite_ore");
    }

    @Test
    void startedGameSmeltsWithTheModsOwnRecipe() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Placing the block creates its block entity; slot 0 takes the input and slot 1 holds the
        // output.
        level.setBlockAndUpdate(pos, ModBlocks.ELECTRIC_FURNACE.get().defaultBlockState());
        ElectricFurnaceBlockEntity furnace = (ElectricFurnaceBlockEntity) level.getBlockEntity(pos);
        furnace.setItem(0, new ItemStack(ModItems.RAW_IRON_DUST.get(), 2));
        for (int i = 0; i < 100; i++) level.tick();
        assertTrue(furnace.getItem(1).isEmpty()); // no energy yet

        furnace.receiveEnergy(2000);
        // After 2000 energy and 100 more ticks exactly one of the two dusts has smelted, leaving
        // one in slot 0 and one iron ingot in slot 1.
        for (int i = 0; i < 100; i++) level.tick();
        assertTrue(furnace.getItem(1).is(Items.IRON_INGOT));
        assertEquals(1, furnace.getItem(1).getCount());
        assertEquals(1, furnace.getItem(0).getCount());
        // isValidInput checks against the level's recipes: it accepts deepslate luminite ore and
        // rejects a steel ingot.
        assertTrue(furnace.isValidInput(new ItemStack(ModBlocks.DEEPSLATE_LUMINITE_ORE.get()), level));
        assertFalse(furnace.isValidInput(new ItemStack(ModItems.STEEL_INGOT.get()), level));
    }

    private static RecipeHolder<?> craft(ItemLike... grid) {
        ServerLevel level = new ServerLevel();
        // null cells become ItemStack.EMPTY, and the nine stacks fill the 3x3 grid row by row.
        List<ItemStack> stacks = Arrays.stream(grid).map(item -> item == null ? ItemStack.EMPTY : new ItemStack(item)).toList();
        // Returns null when no crafting recipe matches the grid.
        return level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, CraftingInput.of(3, 3, stacks), level).orElse(null);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("smeltcraft", path);
    }

    @Test
    void startedGameCraftsWithLoadedRecipesAndTags() {
        ItemLike steel = ModItems.STEEL_INGOT.get(), battery = ModItems.COPPER_BATTERY.get(), silver = ModItems.SILVER_INGOT.get();
        assertTrue(TagRegistry.contains(ModTags.STEEL_INGOTS, ModItems.STEEL_INGOT.get()));
        assertTrue(ModBlocks.LUMINITE_BLOCK.get().defaultBlockState().is(BlockTags.NEEDS_DIAMOND_TOOL));

        // Steel, steel, battery down the middle column makes the electric baton; the same items
        // with the battery on top match nothing, so the pattern is not flipped vertically.
        assertEquals(id("electric_baton"), craft(null, steel, null, null, steel, null, null, battery, null).id());
        assertNull(craft(null, battery, null, null, steel, null, null, steel, null)); // battery on top
        // The electric_crossbow id loads as an ElectricCrossbowRecipe.
        assertInstanceOf(ElectricCrossbowRecipe.class, new ServerLevel().getRecipeManager().byKey(id("electric_crossbow")).orElseThrow().value());

        // Shaped patterns are cut to their used rows and may be mirrored; shapeless ones take any cell.
        assertEquals(id("copper_cable"), craft(Items.COPPER_INGOT, Items.COPPER_INGOT, Items.COPPER_INGOT, null, null, null, null, null, null).id());
        // The silver axe matches with its items packed into the two left columns.
        assertEquals(id("silver_axe"), craft(silver, silver, null, Items.STICK, silver, null, Items.STICK, null, null).id());
        // A single silver block in the bottom-right cell still matches the shapeless recipe that
        // gives nine ingots.
        assertEquals(id("silver_ingot_from_silver_block"), craft(null, null, null, null, null, null, null, null, ModItems.SILVER_BLOCK.get()).id());
    }
}
