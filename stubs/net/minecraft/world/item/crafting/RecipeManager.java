// Stand-in for Minecraft's RecipeManager (holds the game's recipes by id and finds the ones matching an input).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();

    /** Adds (or replaces, by id) a recipe of the game's data. */
    public void add(RecipeHolder<?> recipe) {
        byId.put(recipe.id(), recipe);
    }

    /** Adds the recipes of the data files (id -> recipe JSON), each read by the registered serializer its "type" names. */
    public void load(Map<ResourceLocation, JsonObject> recipes) {
        // Here one unreadable recipe fails the whole load, unlike the game, which logs that recipe
        // and skips it.
        recipes.forEach((id, json) -> {
            String type = json.get("type").getAsString();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type));
            if (serializer == null) {
                throw new IllegalStateException("Recipe " + id + " has unknown type " + type);
            }
            add(new RecipeHolder<>(id, serializer.fromJson(json)));
        });
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return byId.values().stream()
                .filter(holder -> holder.value().getType() == type)
                .map(holder -> (RecipeHolder<T>) holder)
                .toList();
    }

    /** The first recipe of the type, in insertion order, that matches the input. */
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getAllRecipesFor(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}
