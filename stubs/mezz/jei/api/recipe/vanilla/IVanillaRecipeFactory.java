// Stand-in for JEI's IVanillaRecipeFactory (builds game recipes that exist only for display).
package mezz.jei.api.recipe.vanilla;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;

public interface IVanillaRecipeFactory {
    IJeiShapedRecipeBuilder createShapedRecipeBuilder(CraftingBookCategory category, List<ItemStack> results);
}
