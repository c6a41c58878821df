// Stand-in for Minecraft's ArmorMaterials (the vanilla materials the stand-in's vanilla armour uses), registered in BuiltInRegistries.ARMOR_MATERIAL.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public class ArmorMaterials {
    public static final Holder<ArmorMaterial> LEATHER = register("leather", new int[] {1, 2, 3, 1, 3}, 15,
            SoundEvents.ARMOR_EQUIP_LEATHER, 0.0F, () -> Ingredient.of(Items.LEATHER));
    public static final Holder<ArmorMaterial> IRON = register("iron", new int[] {2, 5, 6, 2, 5}, 9,
            SoundEvents.ARMOR_EQUIP_IRON, 0.0F, () -> Ingredient.of(Items.IRON_INGOT));

    /** defense in the order boots, leggings, chestplate, helmet, body. */
    private static Holder<ArmorMaterial> register(String name, int[] defense, int enchantmentValue,
                                                  Holder<SoundEvent> sound, float toughness, Supplier<Ingredient> repair) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        Map<ArmorItem.Type, Integer> map = Map.of(ArmorItem.Type.BOOTS, defense[0], ArmorItem.Type.LEGGINGS, defense[1],
                ArmorItem.Type.CHESTPLATE, defense[2], ArmorItem.Type.HELMET, defense[3], ArmorItem.Type.BODY, defense[4]);
        // Each material gets a single undyeable layer, whereas Minecraft's leather has a dyeable
        // base layer and an overlay.
        return BuiltInRegistries.ARMOR_MATERIAL.register(id,
                new ArmorMaterial(map, enchantmentValue, sound, repair, List.of(new ArmorMaterial.Layer(id)), toughness, 0.0F));
    }
}
