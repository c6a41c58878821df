/*
 * Registers the mod's armour materials in a deferred register under the "smeltcraft" namespace and
 * exposes each one as a holder. Every public field goes through register, which turns five defence
 * values into a per-type map, names a single texture layer after the material, and hands the
 * registry a supplier that builds the ArmorMaterial later. Repair ingredients are also suppliers,
 * so the item and tag lookups inside them run only when the supplier is called, not while this
 * class initialises.
 */
package com.talvivel.smeltcraft.items;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.crafting.CompoundIngredient;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Armour materials of the mod. The holders are bound when the armour material registry fires,
 * which may be after the items using them are built, so materials are only read through the
 * holder when needed.
 */
public class ModArmorMaterials {
    /**
     * This must stay above the material fields: static fields initialise in textual order, and
     * each material field calls register, which would find this still null if it were declared
     * after them.
     */
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "smeltcraft");

    // 碳纤维：只有头盔，轻而硬
    public static final Holder<ArmorMaterial> CARBON_FIBER = register("carbon_fiber",
            3, 8, 6, 3, 11, 10, SoundEvents.ARMOR_EQUIP_NETHERITE, 2.0F, 0.0F,
            () -> Ingredient.of(ModItems.CARBON_FIBER.get()));

    // 动力装甲：黑、白、粉三套数值相同，只是外观不同
    public static final Holder<ArmorMaterial> POWER = register("power",
            4, 9, 7, 4, 12, 0, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.0F, 0.1F,
            () -> Ingredient.of(ModItems.LUMINITE_INGOT.get()));

    /**
     * The stats match POWER; only the name differs, and the name also sets the registry id and the
     * texture layer, here "smeltcraft:power_white".
     */
    public static final Holder<ArmorMaterial> POWER_WHITE = register("power_white",
            4, 9, 7, 4, 12, 0, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.0F, 0.1F,
            () -> Ingredient.of(ModItems.LUMINITE_INGOT.get()));

    /**
     * The same stats again; the name "power_pink" gives its own registry id and texture layer.
     */
    public static final Holder<ArmorMaterial> POWER_PINK = register("power_pink",
            4, 9, 7, 4, 12, 0, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.0F, 0.1F,
            () -> Ingredient.of(ModItems.LUMINITE_INGOT.get()));

    /**
     * A step above vanilla netherite (helmet/chest/legs/boots 3/8/6/3, toughness 3, knockback 0.1); repaired like the
     * reinforced netherite tools, with a netherite ingot or any steel ingot.
     */
    public static final Holder<ArmorMaterial> REINFORCED_NETHERITE = register("reinforced_netherite",
            4, 9, 7, 4, 12, 15, SoundEvents.ARMOR_EQUIP_NETHERITE, 4.0F, 0.15F,
            () -> CompoundIngredient.of(Ingredient.of(Items.NETHERITE_INGOT), Ingredient.of(ModTags.STEEL_INGOTS)));

    // 白银：与铁相当，附魔能力同白银工具
    public static final Holder<ArmorMaterial> SILVER = register("silver",
            2, 6, 5, 2, 5, 14, SoundEvents.ARMOR_EQUIP_IRON, 0.0F, 0.0F,
            () -> Ingredient.of(ModItems.SILVER_INGOT.get()));

    /**
     * Defence values come in the order helmet, chestplate, leggings, boots, body. For example,
     * SILVER passes 2, 6, 5, 2, 5, so a silver chestplate has 6 defence and the body piece has 5.
     */
    private static Holder<ArmorMaterial> register(String name, int helmet, int chestplate, int leggings, int boots,
                                                  int body, int enchantmentValue, Holder<SoundEvent> equipSound,
                                                  float toughness, float knockbackResistance,
                                                  Supplier<Ingredient> repairIngredient) {
        // All five armour types are filled in below, so every type has a defence entry; the
        // EnumMap keeps them in the enum's order.
        Map<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.HELMET, helmet);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.BOOTS, boots);
        defense.put(ArmorItem.Type.BODY, body);
        // The layer path is the material name itself, so each material, including the three power
        // variants, points at its own texture id.
        List<ArmorMaterial.Layer> layers = List.of(
                new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("smeltcraft", name)));
        // The lambda captures the map, the layer list and the scalars, and the ArmorMaterial is
        // built only when the registry fires. The returned holder can be stored in a field now but
        // resolves only after that point.
        return ARMOR_MATERIALS.register(name, () -> new ArmorMaterial(defense, enchantmentValue, equipSound,
                repairIngredient, layers, toughness, knockbackResistance));
    }
}
