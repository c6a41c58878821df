/*
 * Registers the serializers for the two custom crafting recipes under the smeltcraft namespace;
 * each recipe's getSerializer returns its entry from here.
 */
package com.talvivel.smeltcraft.crafting;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 自定义合成配方Serializer注册
 */
public class ModRecipeSerializers {
    
    /**
     * The holders below resolve only after this register has been attached to the mod event bus.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = 
        DeferredRegister.create(Registries.RECIPE_SERIALIZER, "smeltcraft");
    
    /**
     * SimpleCraftingRecipeSerializer reads only the category from recipe data and passes it to the
     * constructor, so everything else about the recipe is fixed in code.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ElectricBatonRecipe>> ELECTRIC_BATON = 
        RECIPE_SERIALIZERS.register("electric_baton", 
            () -> new SimpleCraftingRecipeSerializer<>(ElectricBatonRecipe::new));
    
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ElectricCrossbowRecipe>> ELECTRIC_CROSSBOW = 
        RECIPE_SERIALIZERS.register("electric_crossbow", 
            () -> new SimpleCraftingRecipeSerializer<>(ElectricCrossbowRecipe::new));
}
