// Stand-in for NeoForge's CompoundIngredient (an ingredient accepting whatever any of its children accepts).
package net.neoforged.neoforge.common.crafting;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class CompoundIngredient extends Ingredient {
    private final List<Ingredient> children;

    private CompoundIngredient(List<Ingredient> children) {
        super(List.of(), null);
        this.children = children;
    }

    public static Ingredient of(Ingredient... children) {
        if (children.length == 1) return children[0];
        return new CompoundIngredient(List.of(children));
    }

    @Override
    public boolean test(ItemStack stack) {
        if (isEmpty()) return stack != null && stack.isEmpty();
        return children.stream().anyMatch(child -> !child.isEmpty() && child.test(stack));
    }

    @Override
    public ItemStack[] getItems() {
        return children.stream().flatMap(child -> Arrays.stream(child.getItems())).toArray(ItemStack[]::new);
    }

    @Override
    public boolean isEmpty() {
        return children.stream().allMatch(Ingredient::isEmpty);
    }
}
