/*
 * Defines a crafting-table recipe that turns two steel ingots stacked above a copper battery into
 * an electric baton that keeps the battery's charge. matches accepts only a 1-wide, 3-tall input
 * with steel-tagged items in the top two cells and a CopperBattery below it. assemble then reads
 * that bottom cell and copies its energy onto the new baton. getIngredients and getResultItem give
 * a fixed, uncharged view for display, and the serializer comes from ModRecipeSerializers.
 */
package com.talvivel.smeltcraft.crafting;

import com.talvivel.smeltcraft.items.CopperBattery;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.ModTags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * 动态合成配方：保留铜电池内电量
 */
public class ElectricBatonRecipe implements CraftingRecipe {

    /**
     * Recipe book tab, supplied through the constructor by the serializer when the recipe is
     * loaded.
     */
    private final CraftingBookCategory category;

    public ElectricBatonRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Any other shape fails, so a 2x3 input with an extra item beside the column is rejected.
        if (input.width() != 1 || input.height() != 3) {
            return false;
        }
        
        return input.getItem(0, 0).is(ModTags.STEEL_INGOTS) &&
               input.getItem(0, 1).is(ModTags.STEEL_INGOTS) &&
               input.getItem(0, 2).getItem() instanceof CopperBattery;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registryAccess) {
        ItemStack battery = input.getItem(0, 2);
        
        ItemStack result = new ItemStack(ModItems.ELECTRIC_BATON.get());
        
        // The type check binds the battery item. A battery with zero energy skips setEnergy, so
        // the baton keeps whatever energy a fresh stack starts with.
        if (battery.getItem() instanceof CopperBattery batteryItem) {
            int energy = batteryItem.getEnergy(battery);
            if (energy > 0) {
                ElectricBaton.setEnergy(result, energy);
            }
        }
        
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // A 1x3 pattern needs a grid at least three tall, so the 3x3 table qualifies but the 2x2
        // inventory grid does not.
        return width >= 1 && height >= 3;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registryAccess) {
        return new ItemStack(ModItems.ELECTRIC_BATON.get());
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> ingredients = NonNullList.create();
        ingredients.add(Ingredient.of(ModTags.STEEL_INGOTS));
        ingredients.add(Ingredient.of(ModTags.STEEL_INGOTS));
        ingredients.add(Ingredient.of(ModItems.COPPER_BATTERY.get()));
        return ingredients;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.ELECTRIC_BATON.get();
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }
}
