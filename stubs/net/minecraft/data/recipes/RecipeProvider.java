// Stand-in for Minecraft's RecipeProvider (a data provider that collects the recipes a mod builds).
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;

/**
 * run only builds the recipe files and never waits on the registries. Minecraft's RecipeProvider
 * runs asynchronously once the registries are ready and also saves each recipe's unlocking
 * advancement.
 */
public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    /** Builds every recipe; answers file path under the pack ("data/ns/recipe/path.json") -> recipe JSON. A repeated id fails. */
    public Map<String, JsonObject> run() {
        Map<String, JsonObject> files = new LinkedHashMap<>();
        buildRecipes((id, recipe) -> {
            String path = "data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json";
            if (files.putIfAbsent(path, recipe) != null) {
                throw new IllegalStateException("Duplicate recipe " + id);
            }
        });
        return files;
    }
}
