// Stand-in for JEI's recipe layout: records each slot a category places (position, role, ingredients).
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Only records the slots a category places; unlike JEI's layout, it draws nothing and keeps no
 * slot backgrounds or focus handling.
 */
public class StandInRecipeLayout implements IRecipeLayoutBuilder, IRecipeSlotsView {
    public enum Role { INPUT, OUTPUT }

    /** One slot; stacks are the ingredients it cycles through, in order added. */
    public static class Slot implements IRecipeSlotBuilder {
        public final Role role;
        public final int x;
        public final int y;
        public final List<ItemStack> stacks = new ArrayList<>();

        Slot(Role role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            stacks.addAll(Arrays.asList(ingredient.getItems()));
            return this;
        }

        @Override
        public String toString() {
            return role + "@" + x + "," + y + stacks;
        }
    }

    public final List<Slot> slots = new ArrayList<>();

    @Override
    public IRecipeSlotBuilder addInputSlot(int x, int y) {
        return add(Role.INPUT, x, y);
    }

    @Override
    public IRecipeSlotBuilder addOutputSlot(int x, int y) {
        return add(Role.OUTPUT, x, y);
    }

    private Slot add(Role role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }
}
