/*
 * Registers the items of the smeltcraft namespace through one DeferredRegister, with each
 * DeferredHolder field standing for one registered item. The plain block items wrap blocks from
 * ModBlocks. The tools are built from two anonymous Tier objects, and most armor pieces take a
 * material from ModArmorMaterials. Every supplier runs lazily when the item registry fires, so
 * block lookups, tier reads and the silver repair ingredient are all resolved at that time rather
 * than during class loading. This is also why SILVER_TIER can be declared below other fields and
 * still be read by the silver tools.
 */
package com.talvivel.smeltcraft.items;

import com.talvivel.smeltcraft.blocks.ModBlocks;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.crafting.CompoundIngredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static registrations and two private tiers, and is never instantiated.
 */
public class ModItems {
    /**
     * The string passed to each register call becomes the registry id, not the field name. For
     * example, ENERGY_CABLE is stored as smeltcraft:copper_cable. Renaming a string therefore
     * changes saved worlds and any recipes or models that use it.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.createItems("smeltcraft");

    // --- 定义模组专属的级别 (Tier) ---
    private static final Tier REINFORCED_NETHERITE_TIER = new Tier() {
        // 3046 durability is about 1.5 times vanilla netherite's 2031. Every reinforced netherite
        // tool takes this value, since each is built from this tier.
        @Override
        public int getUses() { return 3046; }
        // Mining speed on blocks the tool is correct for: 10.0, against netherite's 9.0.
        @Override
        public float getSpeed() { return 10.0F; }
        // createAttributes adds this bonus to each tool's own damage figure. The tool
        // registrations below trace the totals.
        @Override
        public float getAttackDamageBonus() { return 5.0F; }
        // Reuses netherite's incorrect-blocks tag, so these tools get drops from exactly the
        // blocks a netherite tool can.
        @Override
        public TagKey<Block> getIncorrectBlocksForDrops() { return Tiers.NETHERITE.getIncorrectBlocksForDrops(); }
        // Enchantability 15 matches vanilla netherite, so enchanting-table rolls are the same
        // quality.
        @Override
        public int getEnchantmentValue() { return 15; }
        // Anvil repair accepts either material, so steel can stand in for netherite ingots.
        @Override
        public Ingredient getRepairIngredient() {
            // A stack matches the compound if it matches any child, meaning a netherite ingot or
            // any item in the ModTags.STEEL_INGOTS tag. A new compound is built on each call.
            return CompoundIngredient.of(
                    Ingredient.of(Items.NETHERITE_INGOT),
                    Ingredient.of(ModTags.STEEL_INGOTS)
            );
        }
    };

    // 高压锅炉
    public static final DeferredHolder<Item, BlockItem> HIGH_PRESSURE_FURNACE = ITEMS.register("high_pressure_furnace",
            () -> new BlockItem(ModBlocks.HIGH_PRESSURE_FURNACE.get(), new Item.Properties()));
    // 电弧炉
    public static final DeferredHolder<Item, BlockItem> ELECTRIC_FURNACE = ITEMS.register("electric_furnace",
            () -> new BlockItem(ModBlocks.ELECTRIC_FURNACE.get(), new Item.Properties()));

    // 多功能锅炉
    public static final DeferredHolder<Item, BlockItem> MULTI_TASK_FURNACE = ITEMS.register("multi_task_furnace",
            () -> new BlockItem(ModBlocks.MULTI_TASK_FURNACE.get(), new Item.Properties()));

    // 热能发电机
    public static final DeferredHolder<Item, BlockItem> THERMAL_GENERATOR = ITEMS.register("thermal_generator",
            () -> new BlockItem(ModBlocks.THERMAL_GENERATOR.get(), new Item.Properties()));
    // 铜制传能器
    public static final DeferredHolder<Item, BlockItem> ENERGY_CABLE = ITEMS.register("copper_cable",
            () -> new BlockItem(ModBlocks.ENERGY_CABLE.get(), new Item.Properties()));

    // 钢块物品
    public static final DeferredHolder<Item, BlockItem> STEEL_BLOCK = ITEMS.register("steel_block",
            () -> new BlockItem(ModBlocks.STEEL_BLOCK.get(), new Item.Properties()));

    // 光伏板物品
    public static final DeferredHolder<Item, BlockItem> SOLAR_PANEL = ITEMS.register("solar_panel",
            () -> new BlockItem(ModBlocks.SOLAR_PANEL.get(), new Item.Properties()));

    // 铜能源仓
    public static final DeferredHolder<Item, BlockItem> COPPER_ENERGY_STORAGE = ITEMS.register("copper_energy_storage",
            () -> new BlockItem(ModBlocks.COPPER_ENERGY_STORAGE.get(), new Item.Properties()));

    // 铁制传能器
    public static final DeferredHolder<Item, BlockItem> IRON_CABLE = ITEMS.register("iron_cable",
            () -> new BlockItem(ModBlocks.IRON_CABLE.get(), new Item.Properties()));

    // 铁能源仓
    public static final DeferredHolder<Item, BlockItem> IRON_ENERGY_STORAGE = ITEMS.register("iron_energy_storage",
            () -> new BlockItem(ModBlocks.IRON_ENERGY_STORAGE.get(), new Item.Properties()));

    //粉碎机
    public static final DeferredHolder<Item, BlockItem> CRUSHER = ITEMS.register("crusher",
            () -> new BlockItem(ModBlocks.CRUSHER.get(), new Item.Properties()));

    // 染色机
    public static final DeferredHolder<Item, BlockItem> DYE_MACHINE = ITEMS.register("dye_machine",
            () -> new BlockItem(ModBlocks.DYE_MACHINE.get(), new Item.Properties()));

    // 金属块物品
    public static final DeferredHolder<Item, BlockItem> LUMINITE_BLOCK = ITEMS.register("luminite_block",
            () -> new BlockItem(ModBlocks.LUMINITE_BLOCK.get(), new Item.Properties()));

    /**
     * The block holder is read with get() inside the supplier. Blocks register before items, so
     * the lookup succeeds there, but it would fail if moved into a field initializer.
     */
    public static final DeferredHolder<Item, BlockItem> SILVER_BLOCK = ITEMS.register("silver_block",
            () -> new BlockItem(ModBlocks.SILVER_BLOCK.get(), new Item.Properties()));
    // 矿石物品
    public static final DeferredHolder<Item, BlockItem> SILVER_ORE = ITEMS.register("silver_ore",
            () -> new BlockItem(ModBlocks.SILVER_ORE.get(), new Item.Properties()));
    /**
     * The deepslate ore is a separate block, so it needs its own item to be held and placed.
     */
    public static final DeferredHolder<Item, BlockItem> DEEPSLATE_SILVER_ORE = ITEMS.register("deepslate_silver_ore",
            () -> new BlockItem(ModBlocks.DEEPSLATE_SILVER_ORE.get(), new Item.Properties()));


    // 钢锭
    public static final DeferredHolder<Item, Item> STEEL_INGOT = ITEMS.register("steel_ingot",
            () -> new Item(new Item.Properties()));

    /**
     * A plain Item with default properties: it stacks to 64 and has no behaviour of its own in
     * this class.
     */
    public static final DeferredHolder<Item, Item> REINFORCED_ALLOY_TEMPLATE = ITEMS.register("reinforced_alloy_template",
            () -> new Item(new Item.Properties()));

    // 铜电池
    public static final DeferredHolder<Item, CopperBattery> COPPER_BATTERY = ITEMS.register("copper_battery",
            () -> new CopperBattery(new Item.Properties().stacksTo(1)));

    // 铁电池
    public static final DeferredHolder<Item, IronBattery> IRON_BATTERY = ITEMS.register("iron_battery",
            () -> new IronBattery(new Item.Properties().stacksTo(1)));

    // ==================== 粉尘物品 ====================
    // 铁粉 (灰色调 #AAAAAA)
    public static final DeferredHolder<Item, DustItem> RAW_IRON_DUST = ITEMS.register("raw_iron_dust",
            () -> new DustItem(new Item.Properties(), 0xAAAAAA));

    // 金粉 (金色调 #FFFF55)
    public static final DeferredHolder<Item, DustItem> RAW_GOLD_DUST = ITEMS.register("raw_gold_dust",
            () -> new DustItem(new Item.Properties(), 0xFFFF55));

    // 金刚石粉 (蓝色调 #55FFFF)
    public static final DeferredHolder<Item, DustItem> DIAMOND_DUST = ITEMS.register("diamond_dust",
            () -> new DustItem(new Item.Properties(), 0x55FFFF));

    // 铜粉 (橙色调 #DD7744)
    public static final DeferredHolder<Item, DustItem> RAW_COPPER_DUST = ITEMS.register("raw_copper_dust",
            () -> new DustItem(new Item.Properties(), 0xDD7744));

    // 原矿（未精炼）
    public static final DeferredHolder<Item, Item> RAW_SILVER = ITEMS.register("raw_silver",
            () -> new Item(new Item.Properties()));
    // 精炼银锭
    public static final DeferredHolder<Item, Item> SILVER_INGOT = ITEMS.register("silver_ingot",
            () -> new Item(new Item.Properties()));
    // 银粉 (银色调 #C8D4E8)
    public static final DeferredHolder<Item, DustItem> RAW_SILVER_DUST = ITEMS.register("raw_silver_dust",
            () -> new DustItem(new Item.Properties(), 0xC8D4E8));

    /**
     * Luminite has only a deepslate ore item here, unlike silver, which has both stone and
     * deepslate variants.
     */
    public static final DeferredHolder<Item, BlockItem> DEEPSLATE_LUMINITE_ORE = ITEMS.register("deepslate_luminite_ore",
            () -> new BlockItem(ModBlocks.DEEPSLATE_LUMINITE_ORE.get(), new Item.Properties()));

    // 未精炼发光晶体 (RAW_LUMINITE)
    public static final DeferredHolder<Item, Item> RAW_LUMINITE = ITEMS.register("raw_luminite",
            () -> new Item(new Item.Properties()));

    // 发光晶体粉 (#B4C6DE)
    public static final DeferredHolder<Item, DustItem> RAW_LUMINITE_DUST = ITEMS.register("raw_luminite_dust",
            () -> new DustItem(new Item.Properties(), 0xB4C6DE));

    /**
     * Sits between RAW_LUMINITE and the luminite block, storage and cable entries, but as a plain
     * Item it has no behaviour of its own.
     */
    public static final DeferredHolder<Item, Item> LUMINITE_INGOT = ITEMS.register("luminite_ingot",
            () -> new Item(new Item.Properties()));

    /**
     * The attributes are set by hand instead of through a tier. Using the base attack IDs makes
     * the modifiers stack onto the player's base values. Damage is 1 base plus 1.0, giving 2, and
     * speed is 4 base minus 2.0, giving 2 attacks per second. fireResistant keeps the dropped item
     * from burning in fire or lava.
     */
    public static final DeferredHolder<Item, ElectricBaton> ELECTRIC_BATON = ITEMS.register("electric_baton",
            () -> new ElectricBaton(
                    new Item.Properties()
                            .fireResistant()
                            .attributes(ItemAttributeModifiers.builder()
                                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 1.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -2.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                                    .build()
                            )
            )
    );


    /**
     * SwordItem.createAttributes adds the tier bonus to the given damage. Damage is 1 player base
     * plus 3 plus 5, giving 9. Speed is 4 minus 2.4, giving 1.6.
     */
    public static final DeferredHolder<Item, SwordItem> REINFORCED_NETHERITE_SWORD = ITEMS.register(
            "reinforced_netherite_sword",
            () -> new SwordItem(REINFORCED_NETHERITE_TIER, new Item.Properties()
                    .fireResistant() // 给予下界合金的防火特性
                    .attributes(SwordItem.createAttributes(REINFORCED_NETHERITE_TIER, 3, -2.4F)))
    );

    /**
     * The axe reads 1 plus 5.0 plus 5, giving 11 damage, and 4 minus 3.0, giving 1.0 speed. That
     * is the slowest and hardest-hitting of the reinforced set.
     */
    public static final DeferredHolder<Item, AxeItem> REINFORCED_NETHERITE_AXE = ITEMS.register(
            "reinforced_netherite_axe",
            () -> new AxeItem(REINFORCED_NETHERITE_TIER, new Item.Properties()
                    .fireResistant()
                    .attributes(AxeItem.createAttributes(REINFORCED_NETHERITE_TIER, 5.0F, -3.0F)))
    );

    /**
     * The shovel reads 1 plus 1.5 plus 5, giving 7.5 damage, with speed 4 minus 3.0, giving 1.0.
     */
    public static final DeferredHolder<Item, ShovelItem> REINFORCED_NETHERITE_SHOVEL = ITEMS.register(
            "reinforced_netherite_shovel",
            () -> new ShovelItem(REINFORCED_NETHERITE_TIER, new Item.Properties()
                    .fireResistant()
                    .attributes(ShovelItem.createAttributes(REINFORCED_NETHERITE_TIER, 1.5F, -3.0F)))
    );

    /**
     * The pickaxe reads 1 plus 1.0 plus 5, giving 7 damage, with speed 4 minus 2.8, giving 1.2.
     */
    public static final DeferredHolder<Item, PickaxeItem> REINFORCED_NETHERITE_PICKAXE = ITEMS.register(
            "reinforced_netherite_pickaxe",
            () -> new PickaxeItem(REINFORCED_NETHERITE_TIER, new Item.Properties()
                    .fireResistant()
                    .attributes(PickaxeItem.createAttributes(REINFORCED_NETHERITE_TIER, 1.0F, -2.8F)))
    );

    /**
     * The damage of -5.0 cancels the tier bonus of 5, so the hoe deals 1 damage. A speed modifier
     * of 0 leaves the full base of 4.0.
     */
    public static final DeferredHolder<Item, HoeItem> REINFORCED_NETHERITE_HOE = ITEMS.register(
            "reinforced_netherite_hoe",
            () -> new HoeItem(REINFORCED_NETHERITE_TIER, new Item.Properties()
                    .fireResistant()
                    .attributes(HoeItem.createAttributes(REINFORCED_NETHERITE_TIER, -5.0F, 0.0f)))
    );

    // --- 注册：加固下界盔甲 ---
    public static final DeferredHolder<Item, ArmorItem> REINFORCED_NETHERITE_HELMET = ITEMS.register(
            "reinforced_netherite_helmet",
            () -> new ArmorItem(ModArmorMaterials.REINFORCED_NETHERITE, ArmorItem.Type.HELMET, new Item.Properties().fireResistant().durability(610)));


    /**
     * The armor durabilities are set directly instead of through ArmorItem.Type.getDurability.
     * Vanilla unit durabilities are 11, 16, 15 and 13 for helmet, chestplate, leggings and boots.
     * The figures 610, 888, 832 and 721 are each about 55.5 times those units, compared with 37
     * times for vanilla netherite.
     */
    public static final DeferredHolder<Item, ArmorItem> REINFORCED_NETHERITE_CHESTPLATE = ITEMS.register(
            "reinforced_netherite_chestplate",
            () -> new ArmorItem(ModArmorMaterials.REINFORCED_NETHERITE, ArmorItem.Type.CHESTPLATE, new Item.Properties().fireResistant().durability(888)));


    /**
     * 832 divided by the leggings unit of 15 is about 55.5, consistent with the helmet's 610 and
     * the chestplate's 888.
     */
    public static final DeferredHolder<Item, ArmorItem> REINFORCED_NETHERITE_LEGGINGS = ITEMS.register(
            "reinforced_netherite_leggings",
            () -> new ArmorItem(ModArmorMaterials.REINFORCED_NETHERITE, ArmorItem.Type.LEGGINGS, new Item.Properties().fireResistant().durability(832)));


    /**
     * 721 divided by the boots unit of 13 is about 55.5. Like the rest of the reinforced set,
     * these boots are fire resistant.
     */
    public static final DeferredHolder<Item, ArmorItem> REINFORCED_NETHERITE_BOOTS = ITEMS.register(
            "reinforced_netherite_boots",
            () -> new ArmorItem(ModArmorMaterials.REINFORCED_NETHERITE, ArmorItem.Type.BOOTS, new Item.Properties().fireResistant().durability(721)));

    // --- 能源组件与机器物品 ---
    public static final DeferredHolder<Item, BlockItem> STEEL_CABLE = ITEMS.register(
            "steel_cable",
            () -> new BlockItem(ModBlocks.STEEL_CABLE.get(), new Item.Properties()));

    /**
     * The steel and luminite storage and cable items follow the copper and iron pattern. Each
     * wraps its ModBlocks entry with default properties.
     */
    public static final DeferredHolder<Item, BlockItem> STEEL_ENERGY_STORAGE = ITEMS.register(
            "steel_energy_storage",
            () -> new BlockItem(ModBlocks.STEEL_ENERGY_STORAGE.get(), new Item.Properties()));

    /**
     * A default-property block item, so it stacks to 64 even though the battery items below stack
     * to 1.
     */
    public static final DeferredHolder<Item, BlockItem> LUMINITE_ENERGY_STORAGE = ITEMS.register(
            "luminite_energy_storage",
            () -> new BlockItem(ModBlocks.LUMINITE_ENERGY_STORAGE.get(), new Item.Properties()));

    /**
     * Its id matches the field name, unlike the copper cable, whose field is ENERGY_CABLE.
     */
    public static final DeferredHolder<Item, BlockItem> LUMINITE_CABLE = ITEMS.register(
            "luminite_cable",
            () -> new BlockItem(ModBlocks.LUMINITE_CABLE.get(), new Item.Properties()));

    /**
     * A machine block item with default properties, like every BlockItem here; whatever it does
     * comes from its ModBlocks entry.
     */
    public static final DeferredHolder<Item, BlockItem> INFUSION_MACHINE = ITEMS.register(
            "infusion_machine",
            () -> new BlockItem(ModBlocks.INFUSION_MACHINE.get(), new Item.Properties()));

    /**
     * Resolved with get() at item registration time, like the other block items.
     */
    public static final DeferredHolder<Item, BlockItem> SOLAR_TURBINE_GENERATOR = ITEMS.register(
            "solar_turbine_generator",
            () -> new BlockItem(ModBlocks.SOLAR_TURBINE_GENERATOR.get(), new Item.Properties()));
    /**
     * The last block item in this group; the batteries follow.
     */
    public static final DeferredHolder<Item, BlockItem> SAWMILL = ITEMS.register(
            "sawmill",
            () -> new BlockItem(ModBlocks.SAWMILL.get(), new Item.Properties()));

    /**
     * Stack size 1, like the copper and iron batteries, so each battery occupies its own slot.
     */
    public static final DeferredHolder<Item, SteelBattery> STEEL_BATTERY = ITEMS.register("steel_battery",
            () -> new SteelBattery(new Item.Properties().stacksTo(1)));
    /**
     * A LuminiteBattery limited to one per stack, the same as the other three batteries.
     */
    public static final DeferredHolder<Item, LuminiteBattery> LUMINITE_BATTERY = ITEMS.register("luminite_battery",
            () -> new LuminiteBattery(new Item.Properties().stacksTo(1)));
    /**
     * craftRemainder leaves a glass bottle in the crafting grid when the potion is used as a
     * recipe ingredient. Stack size is 1.
     */
    public static final DeferredHolder<Item, GoldenPotionItem> GOLDEN_POTION = ITEMS.register("golden_potion",
            () -> new GoldenPotionItem(new Item.Properties()
                    .stacksTo(1)
                    .craftRemainder(Items.GLASS_BOTTLE)));

    /**
     * Configured identically to the golden potion, and only the item class differs.
     */
    public static final DeferredHolder<Item, MithrilPotionItem> MITHRIL_POTION = ITEMS.register("mithril_potion",
            () -> new MithrilPotionItem(new Item.Properties()
                    .stacksTo(1)
                    .craftRemainder(Items.GLASS_BOTTLE)));

    /**
     * CARBON_FIBER through SILICON_INGOT are plain Items with default properties, each stacking to
     * 64.
     */
    public static final DeferredHolder<Item, Item> CARBON_FIBER = ITEMS.register("carbon_fiber",
            () -> new Item(new Item.Properties()));

    /**
     * A plain Item; whatever it does comes only from recipes and data.
     */
    public static final DeferredHolder<Item, Item> PROCESSOR = ITEMS.register("processor",
            () -> new Item(new Item.Properties()));

    /**
     * Registered with the same default properties as PROCESSOR, so the two differ only in id.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_PROCESSOR = ITEMS.register("advanced_processor",
            () -> new Item(new Item.Properties()));

    /**
     * A plain Item stacking to 64, with no behaviour of its own.
     */
    public static final DeferredHolder<Item, Item> STEEL_GEAR = ITEMS.register("steel_gear",
            () -> new Item(new Item.Properties()));
    /**
     * Registered as a plain Item, unlike the other dusts, which are DustItem instances given a
     * tint color.
     */
    public static final DeferredHolder<Item, Item> SILICON_DUST = ITEMS.register("silicon_dust",
            () -> new Item(new Item.Properties()));
    /**
     * A plain Item with default properties and no behaviour of its own.
     */
    public static final DeferredHolder<Item, Item> SILICON_INGOT = ITEMS.register("silicon_ingot",
            () -> new Item(new Item.Properties()));
    /**
     * 610 equals the reinforced netherite helmet's durability. Only properties are passed, so any
     * material comes from CarbonFiberHelmetItem.
     */
    public static final DeferredHolder<Item, CarbonFiberHelmetItem> CARBON_FIBER_HELMET = ITEMS.register("carbon_fiber_helmet",
            () -> new CarbonFiberHelmetItem(
                    new Item.Properties()
                            .fireResistant()    // 防火
                            .durability(610)  // 耐久度 610
            )
    );
    /**
     * Silver armor durability is exactly 9 times each unit. 11 times 9 gives 99 for the helmet.
     * Unlike the netherite-based pieces, the silver set is not fire resistant.
     */
    public static final DeferredHolder<Item, net.minecraft.world.item.ArmorItem> SILVER_HELMET = ITEMS.register("silver_helmet",
            () -> new ArmorItem(ModArmorMaterials.SILVER, ArmorItem.Type.HELMET, new Item.Properties().durability(99)));

    /**
     * 16 times 9 gives 144.
     */
    public static final DeferredHolder<Item, net.minecraft.world.item.ArmorItem> SILVER_CHESTPLATE = ITEMS.register("silver_chestplate",
            () -> new ArmorItem(ModArmorMaterials.SILVER, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(144)));

    /**
     * 15 times 9 gives 135.
     */
    public static final DeferredHolder<Item, net.minecraft.world.item.ArmorItem> SILVER_LEGGINGS = ITEMS.register("silver_leggings",
            () -> new ArmorItem(ModArmorMaterials.SILVER, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(135)));

    /**
     * 13 times 9 gives 117.
     */
    public static final DeferredHolder<Item, net.minecraft.world.item.ArmorItem> SILVER_BOOTS = ITEMS.register("silver_boots",
            () -> new ArmorItem(ModArmorMaterials.SILVER, ArmorItem.Type.BOOTS, new Item.Properties().durability(117)));
    // 白银之苹果
    public static final DeferredHolder<Item, Item> SILVER_APPLE = ITEMS.register("silver_apple",
            () -> new SilverAppleItem(new Item.Properties()
                    .food(new FoodProperties(
                            4,   // 营养值：4 个饥饿点
                            0.6f, // 饱和度
                            false, // 是否饱食时也能食用
                            1.6f,  // 吃东西的时间 (秒)
                            Optional.empty(), // 食用后转换成的物品
                            List.of()         // 效果列表
                    ))
            )
    );


    /**
     * This set uses a PowerArmorItem constructor without a material argument, unlike the white and
     * pink sets. No durability is set in these properties.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_HELMET = ITEMS.register("power_helmet",
            () -> new PowerArmorItem(ArmorItem.Type.HELMET, new Item.Properties()

                    .fireResistant()
            )
    );



    /**
     * Uses the same material-less constructor as the power helmet, with only fireResistant set.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_CHESTPLATE = ITEMS.register("power_chestplate",
            () -> new PowerArmorItem( ArmorItem.Type.CHESTPLATE, new Item.Properties()

                    .fireResistant()
            )
    );

    /**
     * Built the same way as the other three material-less power pieces.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_LEGGINGS = ITEMS.register("power_leggings",
            () -> new PowerArmorItem( ArmorItem.Type.LEGGINGS, new Item.Properties()

                    .fireResistant()
            )
    );

    /**
     * The last of the material-less power pieces; the white and pink sets below pass a material.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_BOOTS = ITEMS.register("power_boots",
            () -> new PowerArmorItem( ArmorItem.Type.BOOTS, new Item.Properties()

                    .fireResistant()
            )
    );
    /**
     * The white set passes ModArmorMaterials.POWER_WHITE to a three-argument constructor. Its
     * properties otherwise match the plain power set.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_WHITE_HELMET = ITEMS.register("power_white_helmet",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_WHITE, ArmorItem.Type.HELMET, new Item.Properties().fireResistant()));

    /**
     * The same material and properties as the white helmet; only the armor type changes.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_WHITE_CHESTPLATE = ITEMS.register("power_white_chestplate",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_WHITE, ArmorItem.Type.CHESTPLATE, new Item.Properties().fireResistant()));

    /**
     * White leggings, built like the rest of the white set.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_WHITE_LEGGINGS = ITEMS.register("power_white_leggings",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_WHITE, ArmorItem.Type.LEGGINGS, new Item.Properties().fireResistant()));

    /**
     * Completes the white set of four pieces.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_WHITE_BOOTS = ITEMS.register("power_white_boots",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_WHITE, ArmorItem.Type.BOOTS, new Item.Properties().fireResistant()));

    /**
     * The pink set mirrors the white set, with ModArmorMaterials.POWER_PINK as the material.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_PINK_HELMET = ITEMS.register("power_pink_helmet",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_PINK, ArmorItem.Type.HELMET, new Item.Properties().fireResistant()));

    /**
     * Pink chestplate, built like the rest of the pink set.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_PINK_CHESTPLATE = ITEMS.register("power_pink_chestplate",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_PINK, ArmorItem.Type.CHESTPLATE, new Item.Properties().fireResistant()));

    /**
     * Pink leggings, built like the rest of the pink set.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_PINK_LEGGINGS = ITEMS.register("power_pink_leggings",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_PINK, ArmorItem.Type.LEGGINGS, new Item.Properties().fireResistant()));

    /**
     * Completes the pink set of four pieces.
     */
    public static final DeferredHolder<Item, PowerArmorItem> POWER_PINK_BOOTS = ITEMS.register("power_pink_boots",
            () -> new PowerArmorItem(ModArmorMaterials.POWER_PINK, ArmorItem.Type.BOOTS, new Item.Properties().fireResistant()));
    /**
     * The food values match the plain silver apple exactly, and the food data carries no effects.
     * It differs only in the forced enchantment glint and the extra true passed to the
     * SilverAppleItem constructor.
     */
    public static final DeferredHolder<Item, Item> ENCHANTED_SILVER_APPLE = ITEMS.register("enchanted_silver_apple",
            () -> new SilverAppleItem(new Item.Properties()
                    // 营养值 4，饱和度 0.6
                    .food(new FoodProperties(4, 0.6f, false, 1.6f, Optional.empty(), List.of()))
                    // 添加附魔光效
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
                    , true));

    // --- 白银级别定义 ---
    private static final Tier SILVER_TIER = new Tier() {
        // 150 uses, between vanilla stone at 131 and iron at 250.
        @Override public int getUses() { return 150; } // 耐久度 150
        // Mining speed matches vanilla iron's 6.0.
        @Override public float getSpeed() { return 6.0F; } // 挖掘速度 6.0
        // The same attack bonus as vanilla iron, so silver tools hit like iron ones with equal
        // base figures.
        @Override public float getAttackDamageBonus() { return 2.0F; } // 攻击力加成 2.0
        // Borrows iron's tag, so silver tools get drops from the same blocks an iron tool can,
        // such as diamond ore.
        @Override public TagKey<Block> getIncorrectBlocksForDrops() { return Tiers.IRON.getIncorrectBlocksForDrops(); }
        // Enchantability 14 matches vanilla iron.
        @Override public int getEnchantmentValue() { return 14; } // 附魔能力
        // SILVER_INGOT.get() is evaluated on each call, not when the tier is created. The call
        // therefore works only after items are registered, which anvil use always follows.
        @Override public Ingredient getRepairIngredient() { return Ingredient.of(SILVER_INGOT.get()); }
    };

// --- 注册白银工具 ---

    public static final DeferredHolder<Item, SwordItem> SILVER_SWORD = ITEMS.register("silver_sword",
            () -> new SwordItem(SILVER_TIER, new Item.Properties().attributes(SwordItem.createAttributes(SILVER_TIER, 3, -2.4F))));

    /**
     * The silver sword above works out to 1 plus 3 plus 2, giving 6 damage, at speed 1.6. This axe
     * reads 1 plus 6.0 plus 2, giving 9 damage, and 4 minus 3.1, giving 0.9 speed.
     */
    public static final DeferredHolder<Item, AxeItem> SILVER_AXE = ITEMS.register("silver_axe",
            () -> new AxeItem(SILVER_TIER, new Item.Properties().attributes(AxeItem.createAttributes(SILVER_TIER, 6.0F, -3.1F))));

    /**
     * 1 plus 1.0 plus 2 gives 4 damage, and 4 minus 2.8 gives 1.2 speed.
     */
    public static final DeferredHolder<Item, PickaxeItem> SILVER_PICKAXE = ITEMS.register("silver_pickaxe",
            () -> new PickaxeItem(SILVER_TIER, new Item.Properties().attributes(PickaxeItem.createAttributes(SILVER_TIER, 1.0F, -2.8F))));

    /**
     * 1 plus 1.5 plus 2 gives 4.5 damage, and 4 minus 3.0 gives 1.0 speed.
     */
    public static final DeferredHolder<Item, ShovelItem> SILVER_SHOVEL = ITEMS.register("silver_shovel",
            () -> new ShovelItem(SILVER_TIER, new Item.Properties().attributes(ShovelItem.createAttributes(SILVER_TIER, 1.5F, -3.0F))));

    /**
     * -2.0 cancels the tier bonus of 2, giving 1 damage, and 4 minus 1.0 gives 3.0 speed.
     */
    public static final DeferredHolder<Item, HoeItem> SILVER_HOE = ITEMS.register("silver_hoe",
            () -> new HoeItem(SILVER_TIER, new Item.Properties().attributes(HoeItem.createAttributes(SILVER_TIER, -2.0F, -1.0F))));
    /**
     * Stack size is fixed at 1. Every other setting here is left to ElectricCrossbowItem.
     */
    public static final DeferredHolder<Item, ElectricCrossbowItem> ELECTRIC_CROSSBOW = ITEMS.register("electric_crossbow",
            () -> new ElectricCrossbowItem(new Item.Properties().stacksTo(1).durability(0)));


}
