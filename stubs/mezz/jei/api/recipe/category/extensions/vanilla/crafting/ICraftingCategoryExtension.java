// Stand-in for JEI's ICraftingCategoryExtension (how the crafting category shows one kind of crafting recipe).
package mezz.jei.api.recipe.category.extensions.vanilla.crafting;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public interface ICraftingCategoryExtension<R extends CraftingRecipe> {
    void setRecipe(RecipeHolder<R> recipeHolder, IRecipeLayoutBuilder builder, ICraftingGridHelper craftingGridHelper,
                   IFocusGroup focuses);

    /** Grid width of the recipe (0 = shapeless). */
    int getWidth(RecipeHolder<R> recipeHolder);

    int getHeight(RecipeHolder<R> recipeHolder);
}
