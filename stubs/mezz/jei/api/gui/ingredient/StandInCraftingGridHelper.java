// Stand-in for JEI's CraftingGridHelper: 3x3 input grid of 18 px slots at (1, 1), result slot at (95, 19).
package mezz.jei.api.gui.ingredient;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class StandInCraftingGridHelper implements ICraftingGridHelper {
    /**
     * Places ingredient i at column i % width, row i / width; a one-wide recipe sits in the middle column and a
     * one-tall one in the middle row. Width or height 0 (shapeless) uses the smallest square grid that fits.
     */
    @Override
    public List<IRecipeSlotBuilder> createAndSetIngredients(IRecipeLayoutBuilder builder, List<Ingredient> ingredients,
                                                           int width, int height) {
        if (width <= 0 || height <= 0) {
            width = height = ingredients.size() <= 1 ? 1 : ingredients.size() <= 4 ? 2 : 3;
        }
        if (width > 3 || height > 3 || ingredients.size() > width * height) {
            throw new IllegalArgumentException(ingredients.size() + " ingredients do not fit a " + width + "x" + height + " grid");
        }
        int colOffset = width == 1 ? 1 : 0;
        int rowOffset = height == 1 ? 1 : 0;
        // Empty cells get no slot, unlike JEI.
        List<IRecipeSlotBuilder> slots = new ArrayList<>();
        for (int i = 0; i < ingredients.size(); i++) {
            int col = i % width + colOffset;
            int row = i / width + rowOffset;
            slots.add(builder.addInputSlot(1 + col * 18, 1 + row * 18).addIngredients(ingredients.get(i)));
        }
        return slots;
    }

    @Override
    public IRecipeSlotBuilder createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) {
        IRecipeSlotBuilder slot = builder.addOutputSlot(95, 19);
        outputs.forEach(slot::addItemStack);
        return slot;
    }
}
