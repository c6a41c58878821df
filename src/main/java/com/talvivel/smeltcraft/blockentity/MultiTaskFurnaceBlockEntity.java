/*
 * Runs a powered furnace with three independent smelting lanes, each pairing input slot 0, 1 or 2
 * with output slot 3, 4 or 5 and using vanilla smelting recipes. On each server tick the static
 * tick method first counts the lanes that can run, then, only while energy is above zero, drains
 * energy in proportion to that count and advances each running lane, smelting one input item when
 * a lane reaches 100 ticks. Energy arrives through receiveEnergy and is capped at 6000. After
 * every tick the energy and per-lane progress are copied into the seven-entry data block handed to
 * the menu, and the block's LIT property follows whether any lane runs with energy. Sided access
 * exposes the inputs on the top face and the outputs on the bottom face.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.MultiTaskFurnaceBlock;
import com.talvivel.smeltcraft.menu.MultiTaskFurnaceMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MultiTaskFurnaceBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer, EnergyReceiver {
    /**
     * Six slots: indices 0 to 2 are inputs and 3 to 5 the matching outputs; NonNullList keeps
     * empty slots as ItemStack.EMPTY rather than null.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(6, ItemStack.EMPTY);
    protected final ContainerData data;
    
    private int energyStorage;
    /**
     * Per-lane progress in ticks, indexed 0 to 2 by lane; cookTimeTotals holds 100 while its lane
     * runs and 0 otherwise.
     */
    private final int[] cookTimes = new int[3];
    private final int[] cookTimeTotals = new int[3];
    
    public static final int MAX_ENERGY = 6000;
    public static final int COOK_TIME = 100;
    
    public static final int INPUT_1 = 0;
    public static final int INPUT_2 = 1;
    public static final int INPUT_3 = 2;
    public static final int OUTPUT_1 = 3;
    public static final int OUTPUT_2 = 4;
    public static final int OUTPUT_3 = 5;

    /**
     * Lane i pairs INPUT_SLOTS[i] with OUTPUT_SLOTS[i]; the same arrays are returned as the
     * accessible slots for the top and bottom faces.
     */
    private static final int[] INPUT_SLOTS = {INPUT_1, INPUT_2, INPUT_3};
    private static final int[] OUTPUT_SLOTS = {OUTPUT_1, OUTPUT_2, OUTPUT_3};

    public MultiTaskFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MULTI_TASK_FURNACE.get(), pos, state);
        // Seven entries filled by syncData: index 0 is energy, indices 1, 3 and 5 are lane
        // progress, and 2, 4 and 6 the lane totals.
        this.data = new SimpleContainerData(7);
        this.energyStorage = 0;
    }

    /**
     * The client side returns at once, so all progress, energy and block state changes happen on
     * the server.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, MultiTaskFurnaceBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        boolean changed = false;
        boolean anyActive = false;
        int activeCount = 0;

        // 检查是否有槽位可以活动
        for (int i = 0; i < 3; i++) {
            // This first pass only decides whether anything can run and how many lanes do, because
            // the energy drain below depends on that count before any lane advances.
            ItemStack input = blockEntity.items.get(INPUT_SLOTS[i]);
            ItemStack output = blockEntity.items.get(OUTPUT_SLOTS[i]);
            
            if (!input.isEmpty() && blockEntity.hasRecipe(input) && 
                blockEntity.canFitOutput(output, input)) {
                anyActive = true;
                activeCount++;
            }
        }

        // 只有在有能量且有活动时才消耗能量并运行
        if (anyActive && blockEntity.energyStorage > 0) {
            // 每 2 tick 消耗 5 * activeCount 能量
            if (level.getGameTime() % 2 == 0) {
                // Drains on even game ticks only, clamped at zero; with all three lanes active it
                // takes 15 per drain, so a 100-tick cook costs about 50 drains, 750 energy, and a
                // full 6000 store lasts about 800 ticks.
                blockEntity.energyStorage = Math.max(0, blockEntity.energyStorage - 5 * activeCount);
            }

            changed = true;
            
            // Each lane is checked again here; a lane whose input cannot run loses its progress
            // even while other lanes keep going.
            for (int i = 0; i < 3; i++) {
                ItemStack input = blockEntity.items.get(INPUT_SLOTS[i]);
                ItemStack output = blockEntity.items.get(OUTPUT_SLOTS[i]);

                if (!input.isEmpty() && blockEntity.hasRecipe(input) && 
                    blockEntity.canFitOutput(output, input)) {
                    blockEntity.cookTimes[i]++;
                    blockEntity.cookTimeTotals[i] = COOK_TIME;
                    
                    // Each running tick adds one; at 100 exactly one input item is smelted and the
                    // lane restarts at zero.
                    if (blockEntity.cookTimes[i] >= COOK_TIME) {
                        blockEntity.smeltItem(INPUT_SLOTS[i], OUTPUT_SLOTS[i]);
                        blockEntity.cookTimes[i] = 0;
                    }
                } else {
                    blockEntity.cookTimes[i] = 0;
                    blockEntity.cookTimeTotals[i] = 0;
                }
            }
        } else {
            // 没有能量或没有活动时，进度重置
            for (int i = 0; i < 3; i++) {
                // With no energy or no runnable lane every lane's progress is discarded, so a cook
                // interrupted by an empty store restarts from zero once energy returns.
                blockEntity.cookTimes[i] = 0;
                blockEntity.cookTimeTotals[i] = 0;
            }
        }

        // 更新 lit 状态（有能量且有活动时为亮）
        boolean isLit = blockEntity.energyStorage > 0 && anyActive;
        // Lit is judged after this tick's drain, so the tick that empties the store already turns
        // the block off; the state is re-read from the level and written only when LIT differs,
        // which avoids a block update on every tick.
        BlockState currentState = level.getBlockState(pos);
        if (currentState.getValue(MultiTaskFurnaceBlock.LIT) != isLit) {
            currentState = currentState.setValue(MultiTaskFurnaceBlock.LIT, isLit);
            level.setBlock(pos, currentState, Block.UPDATE_ALL);
            level.updateNeighborsAt(pos, currentState.getBlock());
            changed = true;
        }

        // Runs every tick, changed or not, so the data block always mirrors the current fields.
        blockEntity.syncData();

        if (changed) {
            blockEntity.setChanged();
        }
    }

    /**
     * Looks up a smelting recipe for the single stack; false whenever the level is not yet set,
     * which also makes face insertion refuse every item then.
     */
    private boolean hasRecipe(ItemStack input) {
        if (this.level == null) return false;
        var recipeInput = new SingleRecipeInput(input);
        return this.level.getRecipeManager()
                .getRecipeFor(RecipeType.SMELTING, recipeInput, this.level).isPresent();
    }

    /**
     * Re-resolves the recipe for the input to learn its result, then accepts an empty output or
     * one holding the same item with room for the whole result: 63 of a 64-stack item plus a
     * result of 1 fits, 64 plus 1 does not.
     */
    private boolean canFitOutput(ItemStack output, ItemStack input) {
        if (this.level == null) return false;
        var recipeInput = new SingleRecipeInput(input);
        var recipe = this.level.getRecipeManager()
                .getRecipeFor(RecipeType.SMELTING, recipeInput, this.level);
        if (recipe.isEmpty()) return false;

        ItemStack result = recipe.get().value().getResultItem(this.level.registryAccess());
        if (output.isEmpty()) return true;
        if (!output.is(result.getItem())) return false;
        return output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    /**
     * Called only after canFitOutput passed for the same slots in the same tick, so the output is
     * empty or the same item with room; it still returns quietly if no recipe is found.
     */
    private void smeltItem(int inputSlot, int outputSlot) {
        if (this.level == null) return;

        ItemStack input = this.items.get(inputSlot);
        var recipeInput = new SingleRecipeInput(input);
        var recipe = this.level.getRecipeManager()
                .getRecipeFor(RecipeType.SMELTING, recipeInput, this.level);
        
        if (recipe.isEmpty()) return;
        
        // The result is copied so the stack placed in the slot, and later grown, is a separate
        // object from the one the recipe returns.
        ItemStack result = recipe.get().value().getResultItem(this.level.registryAccess()).copy();
        ItemStack output = this.items.get(outputSlot);

        if (output.isEmpty()) {
            this.items.set(outputSlot, result);
        } else {
            output.grow(result.getCount());
        }

        // Shrinking the stored input stack in place removes one item; at zero the stack counts as
        // empty.
        input.shrink(1);
    }

    private void syncData() {
        this.data.set(0, this.energyStorage);
        for (int i = 0; i < 3; i++) {
            this.data.set(1 + i * 2, this.cookTimes[i]);
            this.data.set(2 + i * 2, this.cookTimeTotals[i]);
        }
    }

    public int getEnergyStorage() {
        return this.energyStorage;
    }

    @Override
    public int receiveEnergy(int amount) {
        // Accepts at most the free space and returns what it took: with 5900 stored, an offer of
        // 200 yields 100; the entity is marked changed only when something was added.
        int received = Math.min(amount, MAX_ENERGY - this.energyStorage);
        if (received > 0) {
            this.energyStorage += received;
            this.setChanged();
        }
        return received;
    }

    @Override
    public boolean canAcceptEnergy() {
        return this.energyStorage < MAX_ENERGY;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.multi_task_furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory playerInventory) {
        return new MultiTaskFurnaceMenu(containerId, playerInventory, this, this.data);
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack itemstack : this.items) {
            if (!itemstack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        return ContainerHelper.removeItem(this.items, index, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int index) {
        return ContainerHelper.takeItem(this.items, index);
    }

    /**
     * The stack is stored first and then trimmed in place to the container's stack limit, so the
     * caller's stack object itself is shortened.
     */
    @Override
    public void setItem(int index, ItemStack stack) {
        this.items.set(index, stack);
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        this.setChanged();
    }

    @Override
    public void clearContent() {
        this.items.clear();
    }

    @Override
    public boolean stillValid(Player player) {
        // Refuses a player once this block entity is no longer the one at its position, or when
        // the player is farther than 8 blocks (64 is 8 squared) from the block centre.
        if (this.level.getBlockEntity(this.worldPosition) != this) {
            return false;
        }
        return player.distanceToSqr(this.worldPosition.getX() + 0.5, 
                this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    protected NonNullList<ItemStack> getItems() { return this.items; }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Top face reaches the inputs, bottom face the outputs, side faces nothing.
        if (side == Direction.UP) return INPUT_SLOTS;
        else if (side == Direction.DOWN) return OUTPUT_SLOTS;
        return new int[0];
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, Direction direction) {
        // Only input slots accept items, and only items with a smelting recipe; the face is
        // ignored.
        return index >= INPUT_1 && index <= INPUT_3 && this.hasRecipe(itemStack);
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        // Extraction is allowed from output slots only, whatever the face.
        return index >= OUTPUT_1 && index <= OUTPUT_3;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, this.items, registries);
        // Energy and both progress arrays are saved with the items, so a reloaded furnace resumes
        // mid-cook.
        tag.putInt("EnergyStorage", this.energyStorage);
        tag.putIntArray("CookTimes", this.cookTimes);
        tag.putIntArray("CookTimeTotals", this.cookTimeTotals);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, this.items, registries);
        this.energyStorage = tag.getInt("EnergyStorage");
        int[] times = tag.getIntArray("CookTimes");
        int[] totals = tag.getIntArray("CookTimeTotals");
        // A missing or differently sized array is ignored, leaving the current progress values in
        // place instead of copying out of bounds.
        if (times.length == 3) {
            System.arraycopy(times, 0, this.cookTimes, 0, 3);
        }
        if (totals.length == 3) {
            System.arraycopy(totals, 0, this.cookTimeTotals, 0, 3);
        }
    }
}
