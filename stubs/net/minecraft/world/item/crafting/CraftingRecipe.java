// Stand-in for Minecraft's CraftingRecipe (a crafting table recipe; leaves each ingredient's crafting remainder in the grid).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }

    CraftingBookCategory category();

    /** What stays in each grid slot after crafting (e.g. a glass bottle for a potion). */
    default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            Item item = input.getItem(i).getItem();
            if (item.hasCraftingRemainingItem()) remaining.set(i, new ItemStack(item.getCraftingRemainingItem()));
        }
        return remaining;
    }
}
