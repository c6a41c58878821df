// Stand-in for JEI's IJeiShapedRecipeBuilder (pattern + key -> a shaped crafting recipe).
package mezz.jei.api.recipe.vanilla;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;

public interface IJeiShapedRecipeBuilder {
    IJeiShapedRecipeBuilder pattern(String row);

    IJeiShapedRecipeBuilder define(char symbol, Ingredient ingredient);

    CraftingRecipe build();
}
