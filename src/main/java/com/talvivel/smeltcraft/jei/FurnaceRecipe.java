/*
 * Holds one or two input stacks and the possible output stacks of a furnace-style recipe, which
 * FurnaceRecipeCategory reads when it places slots.
 */
package com.talvivel.smeltcraft.jei;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class FurnaceRecipe {
    private final ItemStack input1;
    private final ItemStack input2;
    private final List<ItemStack> outputs;

    public FurnaceRecipe(ItemStack input1, ItemStack input2, List<ItemStack> outputs) {
        this.input1 = input1;
        this.input2 = input2;
        this.outputs = outputs;
    }

    public ItemStack getInput1() { return input1; }
    public ItemStack getInput2() { return input2; }
    public List<ItemStack> getOutputs() { return outputs; }

    /**
     * An empty second stack marks a single-input recipe.
     */
    public boolean hasTwoInputs() { return !input2.isEmpty(); }
}
