// Stand-in for Minecraft's RecipeBuilder (shared save logic of the recipe builders).
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public interface RecipeBuilder {
    ResourceLocation AIR = ResourceLocation.withDefaultNamespace("air");

    Item getResult();

    void save(RecipeOutput output, ResourceLocation id);

    /** Saves under the result item's id. */
    default void save(RecipeOutput output) {
        save(output, getDefaultRecipeId(getResult()));
    }

    default void save(RecipeOutput output, String id) {
        ResourceLocation given = ResourceLocation.parse(id);
        if (given.equals(getDefaultRecipeId(getResult()))) {
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        }
        save(output, given);
    }

    /**
     * Throws for an unregistered item or for air. Minecraft's version just answers ITEM.getKey,
     * which falls back to minecraft:air.
     */
    static ResourceLocation getDefaultRecipeId(ItemLike result) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(result.asItem());
        if (id == null || id.equals(AIR)) {
            throw new IllegalStateException("Not a registered item (or air): " + result);
        }
        return id;
    }

    /** {"item": "ns:path"} for an item ingredient. */
    static JsonObject itemJson(ItemLike item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", getDefaultRecipeId(item).toString());
        return json;
    }

    /** {"count": n, "id": "ns:path"} for a result stack. */
    static JsonObject resultJson(Item item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", getDefaultRecipeId(item).toString());
        return json;
    }
}
