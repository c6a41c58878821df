// Stand-in for Minecraft's RecipeSerializer (reads and writes one kind of recipe), vanilla serializers registered in BuiltInRegistries.RECIPE_SERIALIZER.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.Locale;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", ShapedRecipe::fromJson);
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", ShapelessRecipe::fromJson);
    RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = register("smelting", json -> AbstractCookingRecipe.fromJson(json, SmeltingRecipe::new));
    RecipeSerializer<BlastingRecipe> BLASTING_RECIPE = register("blasting", json -> AbstractCookingRecipe.fromJson(json, BlastingRecipe::new));

    /** Reads a recipe of this serializer from its data file (what the game's codec does). */
    T fromJson(JsonObject json);

    /** The registered item of a recipe file; an unknown id fails the recipe. */
    static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            throw new IllegalStateException("Unknown item " + id);
        }
        return item;
    }

    /** The recipe's "result": {"id", "count" (default 1)}. */
    static ItemStack result(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        return new ItemStack(item(result.get("id").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1);
    }

    /** The recipe's "category" (lower case), or the given default when absent. */
    static <E extends Enum<E>> E category(JsonObject json, E absent) {
        // This accepts any letter case, unlike the game, which accepts only the lower-case names.
        return json.has("category") ? Enum.valueOf(absent.getDeclaringClass(), json.get("category").getAsString().toUpperCase(Locale.ROOT)) : absent;
    }

    private static <S extends RecipeSerializer<?>> S register(String name, S serializer) {
        BuiltInRegistries.RECIPE_SERIALIZER.register(ResourceLocation.withDefaultNamespace(name), serializer);
        return serializer;
    }
}
