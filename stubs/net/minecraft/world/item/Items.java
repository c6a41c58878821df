// Stand-in for Minecraft's Items (the vanilla items the mod names), each registered in BuiltInRegistries.ITEM under minecraft:<name>.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers each item into BuiltInRegistries.ITEM under minecraft:<name> as its static field
 * initializes, in declaration order; block items take their block's id, so Blocks must be
 * registered first. Several items here are plain Item or BlockItem where vanilla uses a subclass.
 */
public class Items {
    public static final Item AIR = block(Blocks.AIR);

    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item OAK_WOOD = block(Blocks.OAK_WOOD);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item SPRUCE_LOG = block(Blocks.SPRUCE_LOG);
    public static final Item SPRUCE_WOOD = block(Blocks.SPRUCE_WOOD);
    public static final Item SPRUCE_PLANKS = block(Blocks.SPRUCE_PLANKS);
    public static final Item BIRCH_LOG = block(Blocks.BIRCH_LOG);
    public static final Item BIRCH_WOOD = block(Blocks.BIRCH_WOOD);
    public static final Item BIRCH_PLANKS = block(Blocks.BIRCH_PLANKS);
    public static final Item JUNGLE_LOG = block(Blocks.JUNGLE_LOG);
    public static final Item JUNGLE_WOOD = block(Blocks.JUNGLE_WOOD);
    public static final Item JUNGLE_PLANKS = block(Blocks.JUNGLE_PLANKS);
    public static final Item ACACIA_LOG = block(Blocks.ACACIA_LOG);
    public static final Item ACACIA_WOOD = block(Blocks.ACACIA_WOOD);
    public static final Item ACACIA_PLANKS = block(Blocks.ACACIA_PLANKS);
    public static final Item DARK_OAK_LOG = block(Blocks.DARK_OAK_LOG);
    public static final Item DARK_OAK_WOOD = block(Blocks.DARK_OAK_WOOD);
    public static final Item DARK_OAK_PLANKS = block(Blocks.DARK_OAK_PLANKS);
    public static final Item MANGROVE_LOG = block(Blocks.MANGROVE_LOG);
    public static final Item MANGROVE_WOOD = block(Blocks.MANGROVE_WOOD);
    public static final Item MANGROVE_PLANKS = block(Blocks.MANGROVE_PLANKS);
    public static final Item CHERRY_LOG = block(Blocks.CHERRY_LOG);
    public static final Item CHERRY_WOOD = block(Blocks.CHERRY_WOOD);
    public static final Item CHERRY_PLANKS = block(Blocks.CHERRY_PLANKS);
    public static final Item BAMBOO_BLOCK = block(Blocks.BAMBOO_BLOCK);
    public static final Item BAMBOO_PLANKS = block(Blocks.BAMBOO_PLANKS);
    public static final Item CRIMSON_STEM = block(Blocks.CRIMSON_STEM);
    public static final Item CRIMSON_HYPHAE = block(Blocks.CRIMSON_HYPHAE);
    public static final Item CRIMSON_PLANKS = block(Blocks.CRIMSON_PLANKS);
    public static final Item WARPED_STEM = block(Blocks.WARPED_STEM);
    public static final Item WARPED_HYPHAE = block(Blocks.WARPED_HYPHAE);
    public static final Item WARPED_PLANKS = block(Blocks.WARPED_PLANKS);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
    public static final Item SMOOTH_STONE = block(Blocks.SMOOTH_STONE);
    public static final Item GRANITE = block(Blocks.GRANITE);
    public static final Item DIORITE = block(Blocks.DIORITE);
    public static final Item ANDESITE = block(Blocks.ANDESITE);
    public static final Item DEEPSLATE = block(Blocks.DEEPSLATE);
    public static final Item TUFF = block(Blocks.TUFF);
    public static final Item CALCITE = block(Blocks.CALCITE);
    public static final Item DRIPSTONE_BLOCK = block(Blocks.DRIPSTONE_BLOCK);
    public static final Item GRAVEL = block(Blocks.GRAVEL);
    public static final Item SAND = block(Blocks.SAND);
    public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
    public static final Item CRYING_OBSIDIAN = block(Blocks.CRYING_OBSIDIAN);
    public static final Item IRON_BLOCK = block(Blocks.IRON_BLOCK);
    public static final Item REDSTONE_BLOCK = block(Blocks.REDSTONE_BLOCK);
    public static final Item FURNACE = block(Blocks.FURNACE);
    public static final Item BLAST_FURNACE = block(Blocks.BLAST_FURNACE);
    public static final Item CAULDRON = block(Blocks.CAULDRON);
    public static final Item NETHERRACK = block(Blocks.NETHERRACK);
    /**
     * Plain properties leave this item able to burn in fire and lava, unlike vanilla, where the
     * ancient debris item is fire resistant.
     */
    public static final Item BONE_BLOCK = block(Blocks.BONE_BLOCK);
    public static final Item ANCIENT_DEBRIS = block(Blocks.ANCIENT_DEBRIS);
    public static final Item COAL_BLOCK = block(Blocks.COAL_BLOCK);
    public static final Item GOLD_BLOCK = block(Blocks.GOLD_BLOCK);
    public static final Item IRON_ORE = block(Blocks.IRON_ORE);
    public static final Item DEEPSLATE_IRON_ORE = block(Blocks.DEEPSLATE_IRON_ORE);
    public static final Item GOLD_ORE = block(Blocks.GOLD_ORE);
    public static final Item DEEPSLATE_GOLD_ORE = block(Blocks.DEEPSLATE_GOLD_ORE);
    public static final Item COPPER_ORE = block(Blocks.COPPER_ORE);
    public static final Item DEEPSLATE_COPPER_ORE = block(Blocks.DEEPSLATE_COPPER_ORE);
    public static final Item DIAMOND_ORE = block(Blocks.DIAMOND_ORE);
    public static final Item DEEPSLATE_DIAMOND_ORE = block(Blocks.DEEPSLATE_DIAMOND_ORE);
    public static final Item REDSTONE_ORE = block(Blocks.REDSTONE_ORE);
    public static final Item DEEPSLATE_REDSTONE_ORE = block(Blocks.DEEPSLATE_REDSTONE_ORE);
    public static final Item WHITE_WOOL = block(Blocks.WHITE_WOOL);
    public static final Item ORANGE_WOOL = block(Blocks.ORANGE_WOOL);
    public static final Item MAGENTA_WOOL = block(Blocks.MAGENTA_WOOL);
    public static final Item LIGHT_BLUE_WOOL = block(Blocks.LIGHT_BLUE_WOOL);
    public static final Item YELLOW_WOOL = block(Blocks.YELLOW_WOOL);
    public static final Item LIME_WOOL = block(Blocks.LIME_WOOL);
    public static final Item PINK_WOOL = block(Blocks.PINK_WOOL);
    public static final Item GRAY_WOOL = block(Blocks.GRAY_WOOL);
    public static final Item LIGHT_GRAY_WOOL = block(Blocks.LIGHT_GRAY_WOOL);
    public static final Item CYAN_WOOL = block(Blocks.CYAN_WOOL);
    public static final Item PURPLE_WOOL = block(Blocks.PURPLE_WOOL);
    public static final Item BLUE_WOOL = block(Blocks.BLUE_WOOL);
    public static final Item BROWN_WOOL = block(Blocks.BROWN_WOOL);
    public static final Item GREEN_WOOL = block(Blocks.GREEN_WOOL);
    public static final Item RED_WOOL = block(Blocks.RED_WOOL);
    public static final Item BLACK_WOOL = block(Blocks.BLACK_WOOL);
    public static final Item WHITE_TERRACOTTA = block(Blocks.WHITE_TERRACOTTA);
    public static final Item ORANGE_TERRACOTTA = block(Blocks.ORANGE_TERRACOTTA);
    public static final Item MAGENTA_TERRACOTTA = block(Blocks.MAGENTA_TERRACOTTA);
    public static final Item LIGHT_BLUE_TERRACOTTA = block(Blocks.LIGHT_BLUE_TERRACOTTA);
    public static final Item YELLOW_TERRACOTTA = block(Blocks.YELLOW_TERRACOTTA);
    public static final Item LIME_TERRACOTTA = block(Blocks.LIME_TERRACOTTA);
    public static final Item PINK_TERRACOTTA = block(Blocks.PINK_TERRACOTTA);
    public static final Item GRAY_TERRACOTTA = block(Blocks.GRAY_TERRACOTTA);
    public static final Item LIGHT_GRAY_TERRACOTTA = block(Blocks.LIGHT_GRAY_TERRACOTTA);
    public static final Item CYAN_TERRACOTTA = block(Blocks.CYAN_TERRACOTTA);
    public static final Item PURPLE_TERRACOTTA = block(Blocks.PURPLE_TERRACOTTA);
    public static final Item BLUE_TERRACOTTA = block(Blocks.BLUE_TERRACOTTA);
    public static final Item BROWN_TERRACOTTA = block(Blocks.BROWN_TERRACOTTA);
    public static final Item GREEN_TERRACOTTA = block(Blocks.GREEN_TERRACOTTA);
    public static final Item RED_TERRACOTTA = block(Blocks.RED_TERRACOTTA);
    public static final Item BLACK_TERRACOTTA = block(Blocks.BLACK_TERRACOTTA);
    public static final Item WHITE_CARPET = block(Blocks.WHITE_CARPET);
    public static final Item ORANGE_CARPET = block(Blocks.ORANGE_CARPET);
    public static final Item MAGENTA_CARPET = block(Blocks.MAGENTA_CARPET);
    public static final Item LIGHT_BLUE_CARPET = block(Blocks.LIGHT_BLUE_CARPET);
    public static final Item YELLOW_CARPET = block(Blocks.YELLOW_CARPET);
    public static final Item LIME_CARPET = block(Blocks.LIME_CARPET);
    public static final Item PINK_CARPET = block(Blocks.PINK_CARPET);
    public static final Item GRAY_CARPET = block(Blocks.GRAY_CARPET);
    public static final Item LIGHT_GRAY_CARPET = block(Blocks.LIGHT_GRAY_CARPET);
    public static final Item CYAN_CARPET = block(Blocks.CYAN_CARPET);
    public static final Item PURPLE_CARPET = block(Blocks.PURPLE_CARPET);
    public static final Item BLUE_CARPET = block(Blocks.BLUE_CARPET);
    public static final Item BROWN_CARPET = block(Blocks.BROWN_CARPET);
    public static final Item GREEN_CARPET = block(Blocks.GREEN_CARPET);
    public static final Item RED_CARPET = block(Blocks.RED_CARPET);
    public static final Item BLACK_CARPET = block(Blocks.BLACK_CARPET);
    public static final Item WHITE_STAINED_GLASS = block(Blocks.WHITE_STAINED_GLASS);
    public static final Item ORANGE_STAINED_GLASS = block(Blocks.ORANGE_STAINED_GLASS);
    public static final Item MAGENTA_STAINED_GLASS = block(Blocks.MAGENTA_STAINED_GLASS);
    public static final Item LIGHT_BLUE_STAINED_GLASS = block(Blocks.LIGHT_BLUE_STAINED_GLASS);
    public static final Item YELLOW_STAINED_GLASS = block(Blocks.YELLOW_STAINED_GLASS);
    public static final Item LIME_STAINED_GLASS = block(Blocks.LIME_STAINED_GLASS);
    public static final Item PINK_STAINED_GLASS = block(Blocks.PINK_STAINED_GLASS);
    public static final Item GRAY_STAINED_GLASS = block(Blocks.GRAY_STAINED_GLASS);
    public static final Item LIGHT_GRAY_STAINED_GLASS = block(Blocks.LIGHT_GRAY_STAINED_GLASS);
    public static final Item CYAN_STAINED_GLASS = block(Blocks.CYAN_STAINED_GLASS);
    public static final Item PURPLE_STAINED_GLASS = block(Blocks.PURPLE_STAINED_GLASS);
    public static final Item BLUE_STAINED_GLASS = block(Blocks.BLUE_STAINED_GLASS);
    public static final Item BROWN_STAINED_GLASS = block(Blocks.BROWN_STAINED_GLASS);
    public static final Item GREEN_STAINED_GLASS = block(Blocks.GREEN_STAINED_GLASS);
    public static final Item RED_STAINED_GLASS = block(Blocks.RED_STAINED_GLASS);
    public static final Item BLACK_STAINED_GLASS = block(Blocks.BLACK_STAINED_GLASS);
    public static final Item WHITE_STAINED_GLASS_PANE = block(Blocks.WHITE_STAINED_GLASS_PANE);
    public static final Item ORANGE_STAINED_GLASS_PANE = block(Blocks.ORANGE_STAINED_GLASS_PANE);
    public static final Item MAGENTA_STAINED_GLASS_PANE = block(Blocks.MAGENTA_STAINED_GLASS_PANE);
    public static final Item LIGHT_BLUE_STAINED_GLASS_PANE = block(Blocks.LIGHT_BLUE_STAINED_GLASS_PANE);
    public static final Item YELLOW_STAINED_GLASS_PANE = block(Blocks.YELLOW_STAINED_GLASS_PANE);
    public static final Item LIME_STAINED_GLASS_PANE = block(Blocks.LIME_STAINED_GLASS_PANE);
    public static final Item PINK_STAINED_GLASS_PANE = block(Blocks.PINK_STAINED_GLASS_PANE);
    public static final Item GRAY_STAINED_GLASS_PANE = block(Blocks.GRAY_STAINED_GLASS_PANE);
    public static final Item LIGHT_GRAY_STAINED_GLASS_PANE = block(Blocks.LIGHT_GRAY_STAINED_GLASS_PANE);
    public static final Item CYAN_STAINED_GLASS_PANE = block(Blocks.CYAN_STAINED_GLASS_PANE);
    public static final Item PURPLE_STAINED_GLASS_PANE = block(Blocks.PURPLE_STAINED_GLASS_PANE);
    public static final Item BLUE_STAINED_GLASS_PANE = block(Blocks.BLUE_STAINED_GLASS_PANE);
    public static final Item BROWN_STAINED_GLASS_PANE = block(Blocks.BROWN_STAINED_GLASS_PANE);
    public static final Item GREEN_STAINED_GLASS_PANE = block(Blocks.GREEN_STAINED_GLASS_PANE);
    public static final Item RED_STAINED_GLASS_PANE = block(Blocks.RED_STAINED_GLASS_PANE);
    public static final Item BLACK_STAINED_GLASS_PANE = block(Blocks.BLACK_STAINED_GLASS_PANE);
    public static final Item WHITE_CONCRETE_POWDER = block(Blocks.WHITE_CONCRETE_POWDER);
    public static final Item ORANGE_CONCRETE_POWDER = block(Blocks.ORANGE_CONCRETE_POWDER);
    public static final Item MAGENTA_CONCRETE_POWDER = block(Blocks.MAGENTA_CONCRETE_POWDER);
    public static final Item LIGHT_BLUE_CONCRETE_POWDER = block(Blocks.LIGHT_BLUE_CONCRETE_POWDER);
    public static final Item YELLOW_CONCRETE_POWDER = block(Blocks.YELLOW_CONCRETE_POWDER);
    public static final Item LIME_CONCRETE_POWDER = block(Blocks.LIME_CONCRETE_POWDER);
    public static final Item PINK_CONCRETE_POWDER = block(Blocks.PINK_CONCRETE_POWDER);
    public static final Item GRAY_CONCRETE_POWDER = block(Blocks.GRAY_CONCRETE_POWDER);
    public static final Item LIGHT_GRAY_CONCRETE_POWDER = block(Blocks.LIGHT_GRAY_CONCRETE_POWDER);
    public static final Item CYAN_CONCRETE_POWDER = block(Blocks.CYAN_CONCRETE_POWDER);
    public static final Item PURPLE_CONCRETE_POWDER = block(Blocks.PURPLE_CONCRETE_POWDER);
    public static final Item BLUE_CONCRETE_POWDER = block(Blocks.BLUE_CONCRETE_POWDER);
    public static final Item BROWN_CONCRETE_POWDER = block(Blocks.BROWN_CONCRETE_POWDER);
    public static final Item GREEN_CONCRETE_POWDER = block(Blocks.GREEN_CONCRETE_POWDER);
    public static final Item RED_CONCRETE_POWDER = block(Blocks.RED_CONCRETE_POWDER);
    public static final Item BLACK_CONCRETE_POWDER = block(Blocks.BLACK_CONCRETE_POWDER);
    public static final Item WHITE_CONCRETE = block(Blocks.WHITE_CONCRETE);
    public static final Item ORANGE_CONCRETE = block(Blocks.ORANGE_CONCRETE);
    public static final Item MAGENTA_CONCRETE = block(Blocks.MAGENTA_CONCRETE);
    public static final Item LIGHT_BLUE_CONCRETE = block(Blocks.LIGHT_BLUE_CONCRETE);
    public static final Item YELLOW_CONCRETE = block(Blocks.YELLOW_CONCRETE);
    public static final Item LIME_CONCRETE = block(Blocks.LIME_CONCRETE);
    public static final Item PINK_CONCRETE = block(Blocks.PINK_CONCRETE);
    public static final Item GRAY_CONCRETE = block(Blocks.GRAY_CONCRETE);
    public static final Item LIGHT_GRAY_CONCRETE = block(Blocks.LIGHT_GRAY_CONCRETE);
    public static final Item CYAN_CONCRETE = block(Blocks.CYAN_CONCRETE);
    public static final Item PURPLE_CONCRETE = block(Blocks.PURPLE_CONCRETE);
    public static final Item BLUE_CONCRETE = block(Blocks.BLUE_CONCRETE);
    public static final Item BROWN_CONCRETE = block(Blocks.BROWN_CONCRETE);
    public static final Item GREEN_CONCRETE = block(Blocks.GREEN_CONCRETE);
    public static final Item RED_CONCRETE = block(Blocks.RED_CONCRETE);
    public static final Item BLACK_CONCRETE = block(Blocks.BLACK_CONCRETE);
    public static final Item WHITE_CANDLE = block(Blocks.WHITE_CANDLE);
    public static final Item ORANGE_CANDLE = block(Blocks.ORANGE_CANDLE);
    public static final Item MAGENTA_CANDLE = block(Blocks.MAGENTA_CANDLE);
    public static final Item LIGHT_BLUE_CANDLE = block(Blocks.LIGHT_BLUE_CANDLE);
    public static final Item YELLOW_CANDLE = block(Blocks.YELLOW_CANDLE);
    public static final Item LIME_CANDLE = block(Blocks.LIME_CANDLE);
    public static final Item PINK_CANDLE = block(Blocks.PINK_CANDLE);
    public static final Item GRAY_CANDLE = block(Blocks.GRAY_CANDLE);
    public static final Item LIGHT_GRAY_CANDLE = block(Blocks.LIGHT_GRAY_CANDLE);
    public static final Item CYAN_CANDLE = block(Blocks.CYAN_CANDLE);
    public static final Item PURPLE_CANDLE = block(Blocks.PURPLE_CANDLE);
    public static final Item BLUE_CANDLE = block(Blocks.BLUE_CANDLE);
    public static final Item BROWN_CANDLE = block(Blocks.BROWN_CANDLE);
    public static final Item GREEN_CANDLE = block(Blocks.GREEN_CANDLE);
    public static final Item RED_CANDLE = block(Blocks.RED_CANDLE);
    public static final Item BLACK_CANDLE = block(Blocks.BLACK_CANDLE);
    /**
     * Beds are plain BlockItems here, not vanilla's BedItem subclass.
     */
    public static final Item WHITE_BED = bed(Blocks.WHITE_BED);
    public static final Item ORANGE_BED = bed(Blocks.ORANGE_BED);
    public static final Item MAGENTA_BED = bed(Blocks.MAGENTA_BED);
    public static final Item LIGHT_BLUE_BED = bed(Blocks.LIGHT_BLUE_BED);
    public static final Item YELLOW_BED = bed(Blocks.YELLOW_BED);
    public static final Item LIME_BED = bed(Blocks.LIME_BED);
    public static final Item PINK_BED = bed(Blocks.PINK_BED);
    public static final Item GRAY_BED = bed(Blocks.GRAY_BED);
    public static final Item LIGHT_GRAY_BED = bed(Blocks.LIGHT_GRAY_BED);
    public static final Item CYAN_BED = bed(Blocks.CYAN_BED);
    public static final Item PURPLE_BED = bed(Blocks.PURPLE_BED);
    public static final Item BLUE_BED = bed(Blocks.BLUE_BED);
    public static final Item BROWN_BED = bed(Blocks.BROWN_BED);
    public static final Item GREEN_BED = bed(Blocks.GREEN_BED);
    public static final Item RED_BED = bed(Blocks.RED_BED);
    public static final Item BLACK_BED = bed(Blocks.BLACK_BED);
    public static final Item WHITE_DYE = item("white_dye", new DyeItem(DyeColor.WHITE, new Item.Properties()));
    public static final Item ORANGE_DYE = item("orange_dye", new DyeItem(DyeColor.ORANGE, new Item.Properties()));
    public static final Item MAGENTA_DYE = item("magenta_dye", new DyeItem(DyeColor.MAGENTA, new Item.Properties()));
    public static final Item LIGHT_BLUE_DYE = item("light_blue_dye", new DyeItem(DyeColor.LIGHT_BLUE, new Item.Properties()));
    public static final Item YELLOW_DYE = item("yellow_dye", new DyeItem(DyeColor.YELLOW, new Item.Properties()));
    public static final Item LIME_DYE = item("lime_dye", new DyeItem(DyeColor.LIME, new Item.Properties()));
    public static final Item PINK_DYE = item("pink_dye", new DyeItem(DyeColor.PINK, new Item.Properties()));
    public static final Item GRAY_DYE = item("gray_dye", new DyeItem(DyeColor.GRAY, new Item.Properties()));
    public static final Item LIGHT_GRAY_DYE = item("light_gray_dye", new DyeItem(DyeColor.LIGHT_GRAY, new Item.Properties()));
    public static final Item CYAN_DYE = item("cyan_dye", new DyeItem(DyeColor.CYAN, new Item.Properties()));
    public static final Item PURPLE_DYE = item("purple_dye", new DyeItem(DyeColor.PURPLE, new Item.Properties()));
    public static final Item BLUE_DYE = item("blue_dye", new DyeItem(DyeColor.BLUE, new Item.Properties()));
    public static final Item BROWN_DYE = item("brown_dye", new DyeItem(DyeColor.BROWN, new Item.Properties()));
    public static final Item GREEN_DYE = item("green_dye", new DyeItem(DyeColor.GREEN, new Item.Properties()));
    public static final Item RED_DYE = item("red_dye", new DyeItem(DyeColor.RED, new Item.Properties()));
    public static final Item BLACK_DYE = item("black_dye", new DyeItem(DyeColor.BLACK, new Item.Properties()));
    public static final Item COAL = item("coal", new Item(new Item.Properties()));
    public static final Item DIAMOND = item("diamond", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = item("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = item("gold_ingot", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = item("copper_ingot", new Item(new Item.Properties()));
    public static final Item RAW_IRON = item("raw_iron", new Item(new Item.Properties()));
    public static final Item RAW_GOLD = item("raw_gold", new Item(new Item.Properties()));
    public static final Item RAW_COPPER = item("raw_copper", new Item(new Item.Properties()));
    public static final Item REDSTONE = item("redstone", new Item(new Item.Properties()));
    public static final Item GHAST_TEAR = item("ghast_tear", new Item(new Item.Properties()));
    public static final Item STICK = item("stick", new Item(new Item.Properties()));
    /**
     * A plain Item in this stub, where vanilla uses BottleItem.
     */
    public static final Item GLASS_BOTTLE = item("glass_bottle", new Item(new Item.Properties()));
    public static final Item LEATHER = item("leather", new Item(new Item.Properties()));
    /**
     * A plain Item in this stub, where vanilla builds this template as a SmithingTemplateItem.
     */
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = item("netherite_upgrade_smithing_template", new Item(new Item.Properties()));
    public static final Item NETHERITE_INGOT = item("netherite_ingot", new Item(new Item.Properties().fireResistant()));
    /**
     * A plain Item in this stub, not vanilla's BucketItem, so it carries no fluid.
     */
    public static final Item BUCKET = item("bucket", new Item(new Item.Properties().stacksTo(16)));
    /**
     * A plain Item in this stub, not vanilla's BucketItem, so it carries no lava fluid; only its
     * 20000-tick burn time and bucket remainder are kept.
     */
    public static final Item LAVA_BUCKET = item("lava_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    /**
     * A plain Item with no potion contents component, where vanilla uses PotionItem.
     */
    public static final Item POTION = item("potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item ARROW = item("arrow", new ArrowItem(new Item.Properties()));
    public static final Item CROSSBOW = item("crossbow", new CrossbowItem(new Item.Properties().stacksTo(1).durability(465)));
    public static final Item APPLE = item("apple", new Item(new Item.Properties()
            .food(new FoodProperties(4, 2.4F, false, 1.6F, Optional.empty(), List.of()))));
    public static final Item GOLDEN_APPLE = item("golden_apple", new Item(new Item.Properties()
            .food(new FoodProperties(4, 9.6F, true, 1.6F, Optional.empty(), List.of(
                    effect(MobEffects.REGENERATION, 100, 1),
                    effect(MobEffects.ABSORPTION, 2400, 0))))));
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple", new Item(new Item.Properties()
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
            .food(new FoodProperties(4, 9.6F, true, 1.6F, Optional.empty(), List.of(
                    effect(MobEffects.REGENERATION, 400, 1),
                    effect(MobEffects.DAMAGE_RESISTANCE, 6000, 0),
                    effect(MobEffects.FIRE_RESISTANCE, 6000, 0),
                    effect(MobEffects.ABSORPTION, 2400, 3))))));
    public static final Item IRON_HELMET = item("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties().durability(165)));
    public static final Item LEATHER_HELMET = item("leather_helmet", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties().durability(55)));
    public static final Item LEATHER_CHESTPLATE = item("leather_chestplate", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(80)));
    public static final Item LEATHER_LEGGINGS = item("leather_leggings", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(75)));
    public static final Item LEATHER_BOOTS = item("leather_boots", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Item.Properties().durability(65)));

    /** Furnace fuel burn times in ticks (game data). */
    private static final Map<Item, Integer> FUELS = fuels();

    /**
     * Gives 0 for any item that is not in FUELS, so wool and carpets burn 0 ticks here, unlike
     * vanilla, where wool burns 100 ticks and carpets burn 67. Vanilla also keeps this table in
     * the furnace block entity, not in Items.
     */
    static int burnTime(Item item) {
        return FUELS.getOrDefault(item, 0);
    }

    private static Map<Item, Integer> fuels() {
        Map<Item, Integer> map = new HashMap<>();
        map.put(LAVA_BUCKET, 20000);
        map.put(COAL_BLOCK, 16000);
        map.put(COAL, 1600);
        map.put(STICK, 100);
        for (Item wood : List.of(
                OAK_LOG, OAK_WOOD, OAK_PLANKS, SPRUCE_LOG, SPRUCE_WOOD, SPRUCE_PLANKS,
                BIRCH_LOG, BIRCH_WOOD, BIRCH_PLANKS, JUNGLE_LOG, JUNGLE_WOOD, JUNGLE_PLANKS,
                ACACIA_LOG, ACACIA_WOOD, ACACIA_PLANKS, DARK_OAK_LOG, DARK_OAK_WOOD, DARK_OAK_PLANKS,
                MANGROVE_LOG, MANGROVE_WOOD, MANGROVE_PLANKS, CHERRY_LOG, CHERRY_WOOD, CHERRY_PLANKS,
                BAMBOO_BLOCK, BAMBOO_PLANKS)) {
            map.put(wood, 300);
        }
        return map;
    }

    private static FoodProperties.PossibleEffect effect(Holder<MobEffect> effect, int duration, int amplifier) {
        return new FoodProperties.PossibleEffect(() -> new MobEffectInstance(effect, duration, amplifier), 1.0F);
    }

    /** The block's item, under the block's own id. */
    private static Item block(Block block) {
        return item(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    /** Beds stack to 1. */
    private static Item bed(Block block) {
        return item(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties().stacksTo(1)));
    }

    private static Item item(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
