// Stand-in for Minecraft's SimpleCraftingRecipeSerializer (a serializer for special crafting recipes that only carry a category).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) {
        this.constructor = constructor;
    }

    /** Makes the recipe a recipe file of this type describes (its category). */
    public T create(CraftingBookCategory category) {
        return constructor.create(category);
    }

    /** A special recipe's file names only its type and category. */
    @Override
    public T fromJson(JsonObject json) {
        return create(RecipeSerializer.category(json, CraftingBookCategory.MISC));
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
