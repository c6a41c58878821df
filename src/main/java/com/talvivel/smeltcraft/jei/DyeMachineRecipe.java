/*
 * Holds two input stacks and a list of possible outputs, set once in the constructor, which
 * DyeMachineRecipeCategory reads to fill its two input slots and its one output slot.
 */
package com.talvivel.smeltcraft.jei;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class DyeMachineRecipe {
    private final ItemStack input1;
    private final ItemStack input2;
    private final List<ItemStack> outputs;

    public DyeMachineRecipe(ItemStack input1, ItemStack input2, List<ItemStack> outputs) {
        this.input1 = input1;
        this.input2 = input2;
        this.outputs = outputs;
    }

    public ItemStack getInput1() { return input1; }
    public ItemStack getInput2() { return input2; }
    public List<ItemStack> getOutputs() { return outputs; }
}
