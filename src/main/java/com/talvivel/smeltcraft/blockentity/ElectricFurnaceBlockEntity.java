/*
 * Runs a two-slot smelter that uses stored energy instead of fuel. The static tick runs only on
 * the server. Each tick it looks up a smelting recipe for the input stack and advances cook
 * progress while energy is above zero and the output can take the result. It then drains energy
 * and flips the block's LIT state when running starts or stops. Energy is added through
 * receiveEnergy, capped at MAX_ENERGY. Progress, its total and energy are copied each tick into a
 * three-value ContainerData that createMenu hands to the menu, and items, progress and energy
 * persist through the save and load hooks.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.ElectricFurnaceBlock;
import com.talvivel.smeltcraft.menu.ElectricFurnaceMenu;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ElectricFurnaceBlockEntity extends BaseContainerBlockEntity implements EnergyReceiver {
    /**
     * Index 0 is the input (INPUT_SLOT) and index 1 the output (OUTPUT_SLOT); entries are never
     * null, and an empty slot holds ItemStack.EMPTY.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);
    /**
     * Values 0, 1 and 2 carry cookTime, cookTimeTotal and energyStorage; tick rewrites all three
     * at the end of every server tick, so the menu sees values at most one tick old.
     */
    protected final ContainerData data;
    /**
     * Ticks of progress on the current item, counting up to cookTimeTotal; reset to 0 whenever the
     * furnace is not running or its energy runs out.
     */
    private int cookTime;
    private int cookTimeTotal = COOK_TIME_TOTAL;
    /**
     * Stored energy, raised by receiveEnergy up to MAX_ENERGY and lowered by the drain in tick,
     * which clamps at zero.
     */
    private int energyStorage = 0;

    public static final int MAX_ENERGY = 2000;
    public static final int COOK_TIME_TOTAL = 100;

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    public ElectricFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ELECTRIC_FURNACE.get(), pos, state);
        this.data = new SimpleContainerData(3);
    }

    /**
     * Order matters here. Running is decided once, from energy and recipe, at the start of the
     * tick, so a tick that spends the last energy still counts progress and can still finish an
     * item. The drain comes after that, and if it empties storage the progress is thrown away. The
     * LIT state is written only when it changes, because setBlock with UPDATE_ALL notifies
     * neighbours and clients.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ElectricFurnaceBlockEntity blockEntity) {
        if (level.isClientSide()) {
            return;
        }

        boolean wasLit = state.getValue(ElectricFurnaceBlock.LIT);
        boolean changed = false;

        ItemStack input = blockEntity.items.get(INPUT_SLOT);
        // Skipping the lookup for an empty slot avoids scanning every smelting recipe.
        SmeltingRecipe recipe = input.isEmpty() ? null : blockEntity.findRecipe(level);
        boolean canProcess = recipe != null && blockEntity.canSmelt(recipe, level);

        // Even 1 stored energy is enough to run this tick.
        boolean isLit = blockEntity.energyStorage > 0 && canProcess;

        if (isLit) {
            blockEntity.cookTime++;
            // With COOK_TIME_TOTAL at 100, the item finishes on the 100th running tick and
            // progress restarts from 0 for the next one.
            if (blockEntity.cookTime >= blockEntity.cookTimeTotal) {
                blockEntity.cookTime = 0;
                blockEntity.smeltItem(recipe, level);
                changed = true;
            }
        } else {
            // Any pause, whether from lack of energy, input or output room, loses all progress.
            blockEntity.cookTime = 0;
        }

        // Running costs 5 energy every other tick
        if (isLit) {
            // Example: 100 running ticks span 50 even game ticks and cost 250 energy, so a full
            // store of 2000 smelts 8 items; Math.max keeps a remainder below 5 from going
            // negative.
            if (blockEntity.energyStorage > 0 && level.getGameTime() % 2 == 0) {
                blockEntity.energyStorage = Math.max(0, blockEntity.energyStorage - 5);
            }
            if (blockEntity.energyStorage <= 0) {
                blockEntity.cookTime = 0;
            }
        }

        if (wasLit != isLit) {
            changed = true;
            state = state.setValue(ElectricFurnaceBlock.LIT, isLit);
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }

        blockEntity.data.set(0, blockEntity.cookTime);
        blockEntity.data.set(1, blockEntity.cookTimeTotal);
        blockEntity.data.set(2, blockEntity.energyStorage);

        // Progress alone does not call setChanged; only a finished item or a LIT flip does.
        if (changed) {
            blockEntity.setChanged();
        }
    }

    /**
     * Returns the first smelting recipe, in the recipe manager's iteration order, whose first
     * ingredient matches the input; other ingredients are not tested, and null means no match.
     */
    private SmeltingRecipe findRecipe(Level level) {
        ItemStack input = this.items.get(INPUT_SLOT);
        if (input.isEmpty()) {
            return null;
        }

        for (var holder : level.getRecipeManager().getAllRecipesFor(RecipeType.SMELTING)) {
            if (holder.value().getIngredients().get(0).test(input)) {
                return holder.value();
            }
        }

        return null;
    }

    /**
     * The output can take the result when it is empty, or when it holds the same item and the sum
     * fits its stack limit. For example, 60 held plus 1 made is 61 against 64, so true; 64 plus 1
     * gives false.
     */
    private boolean canSmelt(SmeltingRecipe recipe, Level level) {
        ItemStack input = this.items.get(INPUT_SLOT);

        if (input.isEmpty()) {
            return false;
        }

        ItemStack output = this.items.get(OUTPUT_SLOT);
        ItemStack result = recipe.getResultItem(level.registryAccess());

        if (output.isEmpty()) {
            return true;
        }

        return output.is(result.getItem()) &&
                (output.getCount() + result.getCount() <= output.getMaxStackSize());
    }

    /**
     * Called only after canSmelt passed this tick, so the output is empty or has room; it consumes
     * exactly one input item per result, whatever the result count.
     */
    private void smeltItem(SmeltingRecipe recipe, Level level) {
        ItemStack input = this.items.get(INPUT_SLOT);
        ItemStack output = this.items.get(OUTPUT_SLOT);
        // Copied so the stack put into the output slot is a separate object from the one the
        // recipe returns.
        ItemStack result = recipe.getResultItem(level.registryAccess()).copy();

        if (output.isEmpty()) {
            this.items.set(OUTPUT_SLOT, result);
        } else {
            output.grow(result.getCount());
        }

        input.shrink(1);
    }

    /**
     * Uses the same first-ingredient match as findRecipe, but for any given stack rather than the
     * input slot.
     */
    public boolean isValidInput(ItemStack stack, Level level) {
        if (stack.isEmpty()) return false;
        for (var holder : level.getRecipeManager().getAllRecipesFor(RecipeType.SMELTING)) {
            if (holder.value().getIngredients().get(0).test(stack)) {
                return true;
            }
        }
        return false;
    }

    public int getEnergyStorage() {
        return energyStorage;
    }

    @Override
    public int receiveEnergy(int amount) {
        // Takes as much as fits: with 1950 stored, an offer of 100 accepts 50 and returns 50, so
        // the caller keeps the rest.
        int accepted = Math.min(amount, MAX_ENERGY - energyStorage);
        if (accepted > 0) {
            energyStorage += accepted;
            setChanged();
        }
        return accepted;
    }

    @Override
    public boolean canAcceptEnergy() {
        // True while any room remains, even a single unit.
        return energyStorage < MAX_ENERGY;
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory playerInv) {
        return new ElectricFurnaceMenu(id, playerInv, this, data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.electric_furnace");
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
        // A count above the container limit is cut down after the stack is placed; the slot holds
        // the same stack object, so the cut applies to it.
        if (stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public void clearContent() {
        items.clear();
    }

    @Override
    public boolean stillValid(Player player) {
        // Fails once the block entity at this position has been removed or replaced.
        if (this.level.getBlockEntity(worldPosition) != this) {
            return false;
        }
        // 64 is a squared distance, so the player must be within 8 blocks of the block's centre.
        return player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // cookTimeTotal is not written; after load it comes from its field initializer,
        // COOK_TIME_TOTAL.
        tag.putInt("CookTime", cookTime);
        tag.putInt("EnergyStorage", energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        // Missing keys read as 0, so a tag without them loads with no progress and no energy.
        cookTime = tag.getInt("CookTime");
        energyStorage = tag.getInt("EnergyStorage");
    }
}
