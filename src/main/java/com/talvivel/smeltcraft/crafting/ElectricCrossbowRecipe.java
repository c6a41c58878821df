/*
 * Defines a 3x3 crafting recipe that surrounds a vanilla crossbow with four steel ingots and two
 * iron batteries to make an electric crossbow, pooling the batteries' charge into it. matches
 * fixes every cell of the grid and requires the top corners to be empty. assemble sums the energy
 * of the two bottom-corner batteries and writes the total onto the result, capped at
 * ElectricCrossbowItem.MAX_ENERGY. getIngredients mirrors the same layout for the recipe book, and
 * the serializer is registered in ModRecipeSerializers.
 */
package com.talvivel.smeltcraft.crafting;

import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.IronBattery;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.ModTags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * 动态合成逻辑：
 * 下半区两个铁电池内电量叠加（上限10000）
 */
public class ElectricCrossbowRecipe implements CraftingRecipe {

    /**
     * Recipe book tab, filled in by the serializer through the constructor.
     */
    private final CraftingBookCategory category;

    public ElectricCrossbowRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Only a full 3x3 pattern matches, and the top corners must be empty: an item there
        // would be used up by the craft.
        if (input.width() != 3 || input.height() != 3
                || !input.getItem(0, 0).isEmpty() || !input.getItem(2, 0).isEmpty()) {
            return false;
        }
        
        // getItem takes column then row, so (1, 0) is the top middle and (0, 2) the bottom left.
        ItemStack topMiddle = input.getItem(1, 0);
        ItemStack middleLeft = input.getItem(0, 1);
        ItemStack middle = input.getItem(1, 1);
        ItemStack middleRight = input.getItem(2, 1);
        ItemStack bottomLeft = input.getItem(0, 2);
        ItemStack bottomMiddle = input.getItem(1, 2);
        ItemStack bottomRight = input.getItem(2, 2);
        
        // The centre must be the vanilla crossbow item itself. Steel cells accept anything in the
        // STEEL_INGOTS tag, and battery cells accept any IronBattery item.
        return topMiddle.is(ModTags.STEEL_INGOTS) &&
               middleLeft.is(ModTags.STEEL_INGOTS) &&
               middle.getItem() == Items.CROSSBOW &&
               middleRight.is(ModTags.STEEL_INGOTS) &&
               bottomLeft.getItem() instanceof IronBattery &&
               bottomMiddle.is(ModTags.STEEL_INGOTS) &&
               bottomRight.getItem() instanceof IronBattery;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registryAccess) {
        ItemStack battery1 = input.getItem(0, 2);
        ItemStack battery2 = input.getItem(2, 2);
        
        ItemStack result = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
        
        // Each battery is type-checked before its energy is read, and the two values are added as
        // plain ints.
        int totalEnergy = 0;
        if (battery1.getItem() instanceof IronBattery iron1) {
            totalEnergy += iron1.getEnergy(battery1);
        }
        if (battery2.getItem() instanceof IronBattery iron2) {
            totalEnergy += iron2.getEnergy(battery2);
        }
        
        // A zero total leaves the result's energy unset. Otherwise, for example, 3000 + 4000
        // stores 7000, or MAX_ENERGY if the sum is larger than that.
        if (totalEnergy > 0) {
            ElectricCrossbowItem.setEnergyStatic(result, Math.min(totalEnergy, ElectricCrossbowItem.MAX_ENERGY));
        }
        
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Only a grid at least 3x3 can hold this pattern, which rules out the 2x2 inventory grid.
        return width >= 3 && height >= 3;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registryAccess) {
        // Plain, uncharged crossbow used for display; the actual charge only comes from assemble.
        return new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // All nine cells of the 3x3 pattern row by row, empty corners included, so the recipe
        // book shows and places the real layout.
        NonNullList<Ingredient> ingredients = NonNullList.create();
        ingredients.add(Ingredient.EMPTY);
        ingredients.add(Ingredient.of(ModTags.STEEL_INGOTS));
        ingredients.add(Ingredient.EMPTY);
        ingredients.add(Ingredient.of(ModTags.STEEL_INGOTS));
        ingredients.add(Ingredient.of(Items.CROSSBOW));
        ingredients.add(Ingredient.of(ModTags.STEEL_INGOTS));
        ingredients.add(Ingredient.of(ModItems.IRON_BATTERY.get()));
        ingredients.add(Ingredient.of(ModTags.STEEL_INGOTS));
        ingredients.add(Ingredient.of(ModItems.IRON_BATTERY.get()));
        return ingredients;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.ELECTRIC_CROSSBOW.get();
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
