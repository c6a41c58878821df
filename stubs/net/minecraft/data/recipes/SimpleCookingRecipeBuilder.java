// Stand-in for Minecraft's SimpleCookingRecipeBuilder (builds "minecraft:smelting" / "minecraft:blasting" recipes).
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    public final String type;
    public final RecipeCategory category;
    public final Ingredient ingredient;
    public final Item result;
    public final float experience;
    public final int cookingTime;
    public final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    public SimpleCookingRecipeBuilder(String type, RecipeCategory category, Ingredient ingredient, ItemLike result,
                                      float experience, int cookingTime) {
        this.type = type;
        this.category = category;
        this.ingredient = ingredient;
        this.result = result.asItem();
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public static SimpleCookingRecipeBuilder smelting(Ingredient ingredient, RecipeCategory category, ItemLike result,
                                                      float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder("minecraft:smelting", category, ingredient, result, experience, cookingTime);
    }

    public static SimpleCookingRecipeBuilder blasting(Ingredient ingredient, RecipeCategory category, ItemLike result,
                                                      float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder("minecraft:blasting", category, ingredient, result, experience, cookingTime);
    }

    public SimpleCookingRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public Item getResult() {
        return result;
    }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        // Only blocks or misc are chosen here, whereas Minecraft's smelting builder first gives
        // the food category to a food result, so smelted food ends up as misc in this stub.
        json.addProperty("category", result instanceof BlockItem ? "blocks" : "misc");
        json.addProperty("cookingtime", cookingTime);
        json.addProperty("experience", experience);
        json.add("ingredient", ingredientJson());
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("id", RecipeBuilder.getDefaultRecipeId(result).toString());
        json.add("result", resultJson);
        // Criteria are only checked for emptiness above; unlike Minecraft, no unlock advancement
        // is built and passed on with the recipe.
        output.accept(id, json);
    }

    /** One item -> {"item": id}; several -> an array of those. */
    private JsonElement ingredientJson() {
        ItemStack[] items = ingredient.getItems();
        if (items.length == 0) {
            throw new IllegalStateException("Cooking recipe ingredient has no items");
        }
        if (items.length == 1) {
            return RecipeBuilder.itemJson(items[0].getItem());
        }
        JsonArray array = new JsonArray();
        for (ItemStack stack : items) {
            array.add(RecipeBuilder.itemJson(stack.getItem()));
        }
        return array;
    }
}
