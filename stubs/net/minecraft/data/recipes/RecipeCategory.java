// Stand-in for Minecraft's RecipeCategory (recipe book tab a generated recipe belongs to).
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS, TOOLS, COMBAT, FOOD, MISC
}
