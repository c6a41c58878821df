// Stand-in for JEI's shaped recipe builder: pattern rows + symbol key -> the game's ShapedRecipe.
package mezz.jei.api.recipe.vanilla;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;

public class StandInShapedRecipeBuilder implements IJeiShapedRecipeBuilder {
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();

    /** results: the first stack is the recipe's result. */
    public StandInShapedRecipeBuilder(CraftingBookCategory category, List<ItemStack> results) {
        if (results.isEmpty()) {
            throw new IllegalArgumentException("A shaped recipe needs a result");
        }
        this.category = category;
        this.result = results.get(0);
    }

    @Override
    public IJeiShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) {
            throw new IllegalArgumentException("Pattern must be the same width on every line!");
        }
        rows.add(row);
        return this;
    }

    @Override
    public IJeiShapedRecipeBuilder define(char symbol, Ingredient ingredient) {
        if (symbol == ' ' || key.putIfAbsent(symbol, ingredient) != null) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is reserved or already defined");
        }
        return this;
    }

    @Override
    public CraftingRecipe build() {
        return ShapedRecipe.of(category, rows, key, result);
    }
}
