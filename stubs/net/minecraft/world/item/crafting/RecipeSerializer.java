// Stand-in for Minecraft's RecipeSerializer (reads and writes one kind of recipe), vanilla serializers registered in BuiltInRegistries.RECIPE_SERIALIZER.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = register("smelting", new RecipeSerializer<>() {
    });

    private static <S extends RecipeSerializer<?>> S register(String name, S serializer) {
        BuiltInRegistries.RECIPE_SERIALIZER.register(ResourceLocation.withDefaultNamespace(name), serializer);
        return serializer;
    }
}
