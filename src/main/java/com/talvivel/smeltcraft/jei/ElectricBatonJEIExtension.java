/*
 * Shows the electric baton recipe inside JEI's vanilla crafting category as a single column of
 * three grid slots. getWidth and getHeight report a 1 by 3 shape. setRecipe fills that same shape
 * from a fixed ingredient list and sets a fixed output, so these three widths and heights must
 * stay in agreement.
 */
package com.talvivel.smeltcraft.jei;

import com.talvivel.smeltcraft.crafting.ElectricBatonRecipe;
import com.talvivel.smeltcraft.items.ModItems;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * JEI 合成扩展: 在 JEI 原版合成配方类别里把"电击棒组装"作为一次有序合成展示
 * 网格: 两个钢锭 + 铜电池按 1x3 竖向排列
 */
public class ElectricBatonJEIExtension implements ICraftingCategoryExtension<ElectricBatonRecipe> {

    @Override
    public int getWidth(RecipeHolder<ElectricBatonRecipe> recipe) {
        return 1;
    }

    @Override
    public int getHeight(RecipeHolder<ElectricBatonRecipe> recipe) {
        return 3;
    }

    @Override
    public void setRecipe(RecipeHolder<ElectricBatonRecipe> recipeHolder,
            IRecipeLayoutBuilder builder,
            ICraftingGridHelper craftingGridHelper,
            IFocusGroup focuses) {
        // 组装顺序: 钢锭, 钢锭, 电池
        List<Ingredient> ingredients = List.of(
                Ingredient.of(ModItems.STEEL_INGOT.get()),
                Ingredient.of(ModItems.STEEL_INGOT.get()),
                Ingredient.of(ModItems.COPPER_BATTERY.get()));

        // 1 and 3 repeat getWidth and getHeight. Changing one without the others misplaces the
        // items in the grid.
        craftingGridHelper.createAndSetIngredients(builder, ingredients, 1, 3);

        // 输出固定结果
        craftingGridHelper.createAndSetOutputs(builder,
                List.of(new ItemStack(ModItems.ELECTRIC_BATON.get())));
    }

}
