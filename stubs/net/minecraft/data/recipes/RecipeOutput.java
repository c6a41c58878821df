// Stand-in for Minecraft's RecipeOutput (receives each recipe a provider builds).
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface RecipeOutput {
    /** Takes one built recipe: its id and its recipe JSON (the data/ns/recipe/path.json content). */
    void accept(ResourceLocation id, JsonObject recipe);
}
