// Stand-in for Minecraft's ShapedRecipe (a crafting pattern of ingredients, matched as laid out or mirrored).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    final CraftingBookCategory category;
    final int width;
    final int height;
    /** Row by row; Ingredient.EMPTY where the pattern has a space. */
    final NonNullList<Ingredient> ingredients;
    final ItemStack result;

    public ShapedRecipe(CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Reads {"key", "pattern", "result"}. */
    static ShapedRecipe fromJson(JsonObject json) {
        List<String> rows = new ArrayList<>();
        json.getAsJsonArray("pattern").forEach(row -> rows.add(row.getAsString()));
        Map<Character, Ingredient> key = new LinkedHashMap<>();
        // Only the first character of each key is kept here, unlike the game, which refuses a key
        // that is longer than one character or is a space.
        json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), Ingredient.fromJson(e.getValue())));
        return of(RecipeSerializer.category(json, CraftingBookCategory.MISC), rows, key, RecipeSerializer.result(json));
    }

    /** Like the game, the pattern is cut to its rows and columns that are not all spaces; every symbol must be defined and used. */
    public static ShapedRecipe of(CraftingBookCategory category, List<String> rows, Map<Character, Ingredient> key, ItemStack result) {
        // Rows of unequal length and patterns wider or taller than three are not refused here,
        // unlike the game, which rejects both.
        int left = Integer.MAX_VALUE, right = -1, top = Integer.MAX_VALUE, bottom = -1;
        for (int y = 0; y < rows.size(); y++) {
            for (int x = 0; x < rows.get(y).length(); x++) {
                if (rows.get(y).charAt(x) != ' ') {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            throw new IllegalStateException("Empty pattern");
        }
        NonNullList<Ingredient> ingredients = NonNullList.create();
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                char symbol = rows.get(y).charAt(x);
                if (symbol != ' ' && !key.containsKey(symbol)) {
                    throw new IllegalStateException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                }
                ingredients.add(symbol == ' ' ? Ingredient.EMPTY : key.get(symbol));
            }
        }
        for (char symbol : key.keySet()) {
            if (rows.stream().noneMatch(row -> row.indexOf(symbol) >= 0)) {
                throw new IllegalStateException("Key defines symbol '" + symbol + "' that the pattern does not use");
            }
        }
        return new ShapedRecipe(category, right - left + 1, bottom - top + 1, ingredients, result);
    }

    /** The trimmed grid has the pattern's size and each cell passes its ingredient, as laid out or mirrored left to right. */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        return input.width() == width && input.height() == height && (matches(input, false) || matches(input, true));
    }

    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!ingredients.get((mirrored ? width - 1 - x : x) + y * width).test(input.getItem(x, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return width >= this.width && height >= this.height;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }
}
