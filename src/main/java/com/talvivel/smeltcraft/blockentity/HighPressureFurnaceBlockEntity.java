/*
 * Runs a powered two-input machine: on each server tick, while stored energy is above zero and the
 * two input slots match one of a fixed list of recipes with room left in the output slot, a
 * counter climbs to 200 and the ingredients are then turned into the result. Energy comes in
 * through receiveEnergy and is drained while work runs. Progress and energy are copied into a
 * three-value data object for the open menu, and the block's LIT property follows whether the
 * machine is running. Slot contents, progress and energy persist through NBT.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.HighPressureFurnaceBlock;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.menu.HighPressureFurnaceMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HighPressureFurnaceBlockEntity extends BaseContainerBlockEntity implements EnergyReceiver {

    /**
     * Slots 0 and 1 hold the two ingredients in either order and slot 2 collects results, matching
     * INPUT_1, INPUT_2 and OUTPUT_SLOT.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    /**
     * Holds cook progress, total cook time and stored energy at indices 0, 1 and 2; tick rewrites
     * all three each tick and createMenu passes this same object to the menu.
     */
    protected final ContainerData data = new SimpleContainerData(3);
    private int cookTime;
    /**
     * Ticks of uninterrupted work per result; at one increment per tick, each output takes 200
     * ticks.
     */
    private int cookTimeTotal = 200;
    private int energyStorage = 0;
    public static final int MAX_ENERGY = 2000;
    public static final int ENERGY_PER_SMELT = 500;

    public static final int INPUT_1 = 0;
    public static final int INPUT_2 = 1;
    public static final int OUTPUT_SLOT = 2;

    /**
     * Shapeless recipe: item1 needs at least count1 in one input slot and item2 at least count2 in
     * the other, and together they give resultCount of result.
     */
    private static class Recipe {
        final Item item1;
        final int count1;
        final Item item2;
        final int count2;
        final Item result;
        final int resultCount;

        Recipe(Item item1, int count1, Item item2, int count2, Item result, int resultCount) {
            this.item1 = item1;
            this.count1 = count1;
            this.item2 = item2;
            this.count2 = count2;
            this.result = result;
            this.resultCount = resultCount;
        }
    }

    /**
     * findRecipe walks this list in order, so if two entries matched the same inputs the earlier
     * one would win.
     */
    private static final List<Recipe> RECIPES = new ArrayList<>();

    static {
        RECIPES.add(new Recipe(Items.OBSIDIAN, 1, Items.COAL_BLOCK, 1,
                Items.DIAMOND, 1));
        RECIPES.add(new Recipe(Items.NETHERRACK, 1, Items.BONE_BLOCK, 1,
                Items.ANCIENT_DEBRIS, 1));
        RECIPES.add(new Recipe(Items.COAL, 2, Items.IRON_INGOT, 1,
                ModItems.STEEL_INGOT.get(), 1));
        RECIPES.add(new Recipe(Items.OBSIDIAN, 3, Items.GHAST_TEAR, 1,
                Items.CRYING_OBSIDIAN, 1));
        RECIPES.add(new Recipe(Items.COAL, 1, Items.COAL, 1,
                ModItems.CARBON_FIBER.get(), 1));
        RECIPES.add(new Recipe(ModItems.SILICON_DUST.get(), 1,
                ModItems.SILICON_DUST.get(), 1,
                ModItems.SILICON_INGOT.get(), 1));
    }

    public HighPressureFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HIGH_PRESSURE_FURNACE.get(), pos, state);
    }

    /**
     * canProcess is sampled once, before smelting, while isBurning is recomputed after it, so the
     * later steps see the inputs as they are after a result has been produced.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, HighPressureFurnaceBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        boolean needsSave = false;
        boolean canProcess = blockEntity.hasValidRecipe();

        // Progress grows only while energy is above zero and a recipe fits; any tick where either
        // fails resets progress to zero, so interrupted work starts over.
        if (blockEntity.isBurning() && canProcess) {
            blockEntity.cookTime++;
            if (blockEntity.cookTime >= blockEntity.cookTimeTotal) {
                blockEntity.cookTime = 0;
                blockEntity.smeltItem();
                needsSave = true;
            }
        } else {
            blockEntity.cookTime = 0;
        }

        if (blockEntity.isBurning()) {
            if (canProcess) {
                // Drains 5 energy on each even game tick, so a 200-tick cycle has 100 drains
                // costing 500 energy; Math.max keeps the store from going below zero.
                if (blockEntity.energyStorage > 0 && level.getGameTime() % 2 == 0) {
                    blockEntity.energyStorage = Math.max(0, blockEntity.energyStorage - 5);
                }
            } else {
                blockEntity.cookTime = 0;
            }
            // Running dry clears the current cycle, so the next batch restarts at zero once energy
            // arrives.
            if (blockEntity.energyStorage <= 0) {
                blockEntity.cookTime = 0;
            }
        }

        // Reached when canProcess was true at the start of the tick but hasValidRecipe now fails,
        // which happens when the result just made used up an input or filled the output; progress
        // is cleared and the change is saved.
        if (!blockEntity.isBurning() && canProcess && blockEntity.energyStorage > 0) {
            blockEntity.cookTime = 0;
            needsSave = true;
        }

        // Evaluated after smelting so the block goes dark in the same tick the last valid batch is
        // used up.
        boolean isLit = blockEntity.energyStorage > 0 && blockEntity.hasValidRecipe();
        BlockState currentState = level.getBlockState(pos);
        // Writes the block state only when LIT actually changes. UPDATE_ALL updates neighbours and
        // sends the change to clients.
        if (currentState.getValue(HighPressureFurnaceBlock.LIT) != isLit) {
            currentState = currentState.setValue(HighPressureFurnaceBlock.LIT, isLit);
            level.setBlock(pos, currentState, Block.UPDATE_ALL);
            level.updateNeighborsAt(pos, currentState.getBlock());
            needsSave = true;
        }

        blockEntity.data.set(0, blockEntity.cookTime);
        blockEntity.data.set(1, blockEntity.cookTimeTotal);
        blockEntity.data.set(2, blockEntity.energyStorage);

        if (needsSave) {
            blockEntity.setChanged();
        }
    }

    /**
     * True when both inputs are non-empty, match a recipe in either order, and the output is empty
     * or holds the same result item with room for resultCount more; 63 diamonds in the output
     * still allow one more, 64 do not.
     */
    private boolean hasValidRecipe() {
        ItemStack input1 = items.get(INPUT_1);
        ItemStack input2 = items.get(INPUT_2);

        if (input1.isEmpty() || input2.isEmpty()) {
            return false;
        }

        Recipe recipe = findRecipe(input1, input2);
        if (recipe == null) return false;

        ItemStack output = items.get(OUTPUT_SLOT);
        if (output.isEmpty()) return true;

        return output.getItem() == recipe.result &&
                output.getCount() + recipe.resultCount <= output.getMaxStackSize();
    }

    /**
     * Adds the result, then takes ingredients according to which slot holds item1. For coal ×2
     * plus iron ingot with the iron in slot 0, the else branch takes 1 from slot 0 and 2 from slot
     * 1.
     */
    private void smeltItem() {
        ItemStack input1 = items.get(INPUT_1);
        ItemStack input2 = items.get(INPUT_2);
        ItemStack output = items.get(OUTPUT_SLOT);

        Recipe recipe = findRecipe(input1, input2);
        if (recipe == null) return;

        if (output.isEmpty()) {
            items.set(OUTPUT_SLOT, new ItemStack(recipe.result, recipe.resultCount));
        } else {
            // Grows the stored output stack in place, so no items.set call is needed.
            output.grow(recipe.resultCount);
        }

        if (input1.getItem() == recipe.item1) {
            input1.shrink(recipe.count1);
            input2.shrink(recipe.count2);
        } else {
            input1.shrink(recipe.count2);
            input2.shrink(recipe.count1);
        }
    }

    /**
     * Returns the first recipe whose ingredients are present in either slot order with enough of
     * each, or null; surplus items beyond the required count do not block a match.
     */
    private Recipe findRecipe(ItemStack input1, ItemStack input2) {
        for (Recipe recipe : RECIPES) {
            if (input1.getItem() == recipe.item1 && input1.getCount() >= recipe.count1 &&
                    input2.getItem() == recipe.item2 && input2.getCount() >= recipe.count2) {
                return recipe;
            }
            if (input1.getItem() == recipe.item2 && input1.getCount() >= recipe.count2 &&
                    input2.getItem() == recipe.item1 && input2.getCount() >= recipe.count1) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * True for any non-empty stack whose item is either ingredient of any recipe, with no check of
     * counts or of the other slot.
     */
    public boolean isValidInput(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (Recipe recipe : RECIPES) {
            if (stack.getItem() == recipe.item1 || stack.getItem() == recipe.item2) {
                return true;
            }
        }
        return false;
    }

    private boolean isBurning() {
        return energyStorage > 0 && hasValidRecipe();
    }

    public int getEnergyStorage() {
        return this.energyStorage;
    }

    // ==================== EnergyReceiver 接口实现 ====================

    @Override
    public int receiveEnergy(int amount) {
        // Takes only what fits below MAX_ENERGY; with 1900 stored, an offer of 300 accepts 100 and
        // returns 100 so the caller keeps the rest.
        int accepted = Math.min(amount, MAX_ENERGY - energyStorage);
        if (accepted > 0) {
            energyStorage += accepted;
            setChanged();
        }
        return accepted;
    }

    @Override
    public boolean canAcceptEnergy() {
        return energyStorage < MAX_ENERGY;
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory playerInv) {
        return new HighPressureFurnaceMenu(id, playerInv, this, data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.high_pressure_furnace");
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        return ContainerHelper.removeItem(items, slot, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack is already stored in the slot, so capping its count here also caps the slot's
        // contents.
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public void clearContent() {
        items.clear();
    }

    @Override
    public boolean stillValid(Player player) {
        // Fails if this block entity is no longer the one at its position; 64.0 is a squared
        // distance, allowing players within 8 blocks of the block centre.
        if (this.level.getBlockEntity(this.worldPosition) != this) return false;
        return player.distanceToSqr(this.worldPosition.getX() + 0.5,
                this.worldPosition.getY() + 0.5,
                this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("CookTime", this.cookTime);
        tag.putInt("EnergyStorage", this.energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Loads into the existing three-slot list; missing keys read as 0, so such a tag starts
        // with no progress and no energy.
        ContainerHelper.loadAllItems(tag, items, registries);
        this.cookTime = tag.getInt("CookTime");
        this.energyStorage = tag.getInt("EnergyStorage");
    }
}
