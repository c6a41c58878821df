/*
 * Runs a powered machine that turns one log, wood, stem, hyphae or bamboo block from the input
 * slot into six matching planks in the output slot. The static tick method, on the server only,
 * advances a 100-tick progress counter while energy is above zero and the output can take the
 * result, draining 5 energy on even game ticks and discarding progress whenever work stops or
 * energy runs out. Accepted inputs and their plank types come from two fixed item checks; an item
 * accepted by the first but unmapped by the second is never processed. Progress, total and energy
 * are copied each tick into a three-entry data block for the menu, and energy arrives through
 * receiveEnergy capped at 2000.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.SawmillBlock;
import com.talvivel.smeltcraft.menu.SawmillMenu;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SawmillBlockEntity extends BaseContainerBlockEntity implements EnergyReceiver {
    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);
    /**
     * Three entries filled at the end of tick: 0 is progress, 1 the total, 2 the energy, an order
     * different from the furnace's data block.
     */
    protected final ContainerData data = new SimpleContainerData(3);
    
    private int cookTime;
    /**
     * Set only here and never saved or loaded, so every entity works with 100 ticks per item.
     */
    private int cookTimeTotal = COOK_TIME_TOTAL;
    private int energyStorage = 0;
    
    public static final int MAX_ENERGY = 2000;
    public static final int COOK_TIME_TOTAL = 100;
    public static final int ENERGY_PER_TICK = 5;
    
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    public SawmillBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SAWMILL.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SawmillBlockEntity blockEntity) {
        if (level.isClientSide()) return;
        
        // The lit state before this tick is read from the state passed in by the ticker, not
        // re-read from the level.
        boolean wasLit = state.getValue(SawmillBlock.LIT);
        boolean changed = false;
        
        ItemStack input = blockEntity.items.get(INPUT_SLOT);
        // The isLog check here repeats the one inside canProcess, which also checks that the
        // output has room.
        boolean canProcess = !input.isEmpty() && isLog(input) && blockEntity.canProcess();
        
        // Running needs both energy and a processable input; either missing sends progress back to
        // zero below.
        boolean isLit = blockEntity.energyStorage > 0 && canProcess;
        
        if (isLit) {
            blockEntity.cookTime++;
            // At 100 ticks one input becomes six planks and the counter restarts.
            if (blockEntity.cookTime >= blockEntity.cookTimeTotal) {
                blockEntity.cookTime = 0;
                blockEntity.processItem();
                changed = true;
            }
        } else {
            blockEntity.cookTime = 0;
        }
        
        if (isLit) {
            // Consume energy every 2 ticks
            if (blockEntity.energyStorage > 0 && level.getGameTime() % 2 == 0) {
                blockEntity.energyStorage = Math.max(0, blockEntity.energyStorage - ENERGY_PER_TICK);
            }
            
            // If energy ran out, reset progress
            if (blockEntity.energyStorage <= 0) {
                blockEntity.cookTime = 0;
            }
        }
        
        // Block state is written only when LIT changes, with a full update.
        if (wasLit != isLit) {
            changed = true;
            state = state.setValue(SawmillBlock.LIT, isLit);
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }
        
        // Published every tick, changed or not, so the data block mirrors the fields.
        blockEntity.data.set(0, blockEntity.cookTime);
        blockEntity.data.set(1, blockEntity.cookTimeTotal);
        blockEntity.data.set(2, blockEntity.energyStorage);

        if (changed) {
            blockEntity.setChanged();
        }
    }

    /**
     * Accepts the listed log, wood, stem and hyphae items plus the bamboo block; any other item,
     * stripped variants included, is rejected.
     */
    private static boolean isLog(ItemStack stack) {
        return stack.is(Items.OAK_LOG) || stack.is(Items.SPRUCE_LOG) || 
               stack.is(Items.BIRCH_LOG) || stack.is(Items.JUNGLE_LOG) || 
               stack.is(Items.ACACIA_LOG) || stack.is(Items.DARK_OAK_LOG) ||
               stack.is(Items.MANGROVE_LOG) || stack.is(Items.CHERRY_LOG) || 
               stack.is(Items.BAMBOO_BLOCK) ||
               stack.is(Items.CRIMSON_STEM) || stack.is(Items.WARPED_STEM) ||
               stack.is(Items.OAK_WOOD) || stack.is(Items.SPRUCE_WOOD) || 
               stack.is(Items.BIRCH_WOOD) || stack.is(Items.JUNGLE_WOOD) || 
               stack.is(Items.ACACIA_WOOD) || stack.is(Items.DARK_OAK_WOOD) ||
               stack.is(Items.MANGROVE_WOOD) || stack.is(Items.CHERRY_WOOD) ||
               stack.is(Items.CRIMSON_HYPHAE) || stack.is(Items.WARPED_HYPHAE);
    }

    /**
     * Maps each accepted input to its plank type at six per item; log and wood of one kind give
     * the same planks.
     */
    private static ItemStack getPlankOutput(ItemStack log) {
        // Every log, wood, stem or hyphae gives 6 planks
        int amount = 6;

        if (log.is(Items.OAK_LOG) || log.is(Items.OAK_WOOD)) return new ItemStack(Items.OAK_PLANKS, amount);
        if (log.is(Items.SPRUCE_LOG) || log.is(Items.SPRUCE_WOOD)) return new ItemStack(Items.SPRUCE_PLANKS, amount);
        if (log.is(Items.BIRCH_LOG) || log.is(Items.BIRCH_WOOD)) return new ItemStack(Items.BIRCH_PLANKS, amount);
        if (log.is(Items.JUNGLE_LOG) || log.is(Items.JUNGLE_WOOD)) return new ItemStack(Items.JUNGLE_PLANKS, amount);
        if (log.is(Items.ACACIA_LOG) || log.is(Items.ACACIA_WOOD)) return new ItemStack(Items.ACACIA_PLANKS, amount);
        if (log.is(Items.DARK_OAK_LOG) || log.is(Items.DARK_OAK_WOOD)) return new ItemStack(Items.DARK_OAK_PLANKS, amount);
        if (log.is(Items.MANGROVE_LOG) || log.is(Items.MANGROVE_WOOD)) return new ItemStack(Items.MANGROVE_PLANKS, amount);
        if (log.is(Items.CHERRY_LOG) || log.is(Items.CHERRY_WOOD)) return new ItemStack(Items.CHERRY_PLANKS, amount);
        if (log.is(Items.BAMBOO_BLOCK)) return new ItemStack(Items.BAMBOO_PLANKS, amount);
        if (log.is(Items.CRIMSON_STEM) || log.is(Items.CRIMSON_HYPHAE)) return new ItemStack(Items.CRIMSON_PLANKS, amount);
        if (log.is(Items.WARPED_STEM) || log.is(Items.WARPED_HYPHAE)) return new ItemStack(Items.WARPED_PLANKS, amount);

        // Anything unmapped yields EMPTY, which canProcess treats as not processable.
        return ItemStack.EMPTY;
    }

    /**
     * Needs an accepted input and an output that is empty or the same plank with room for all six:
     * oak planks fill 0, 6, and so on up to 60, then 60 plus 6 is 66, over 64, so the machine
     * stops with 60 in the slot.
     */
    private boolean canProcess() {
        ItemStack input = this.items.get(INPUT_SLOT);
        ItemStack output = this.items.get(OUTPUT_SLOT);
        
        if (input.isEmpty() || !isLog(input)) return false;
        
        ItemStack result = getPlankOutput(input);
        if (result.isEmpty()) return false;
        
        if (output.isEmpty()) return true;
        if (!output.is(result.getItem())) return false;
        return output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    /**
     * Called only right after tick found canProcess true this tick, so the result is non-empty and
     * fits; it adds six planks and shrinks the input by one.
     */
    private void processItem() {
        ItemStack input = this.items.get(INPUT_SLOT);
        ItemStack output = this.items.get(OUTPUT_SLOT);
        ItemStack result = getPlankOutput(input).copy();
        
        if (output.isEmpty()) {
            this.items.set(OUTPUT_SLOT, result);
        } else {
            output.grow(result.getCount());
        }
        input.shrink(1);
    }

    /**
     * Public form of the input check for callers outside this class.
     */
    public boolean isValidInput(ItemStack stack) {
        return isLog(stack);
    }

    public int getEnergyStorage() {
        return this.energyStorage;
    }

    @Override
    public int receiveEnergy(int amount) {
        // Takes at most the free space: with 1950 stored, an offer of 100 yields 50; when nothing
        // is stored the entity is not marked changed.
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
    protected AbstractContainerMenu createMenu(int containerId, Inventory playerInventory) {
        return new SawmillMenu(containerId, playerInventory, this, this.data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.smeltcraft.sawmill");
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

    @Override
    public void setItem(int index, ItemStack stack) {
        // The stack is stored first, then the same object is trimmed to the container limit.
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
        // Same reach rule as the furnace: this entity must still be at its position and the player
        // within 8 blocks of the block centre.
        if (this.level.getBlockEntity(this.worldPosition) != this) {
            return false;
        }
        return player.distanceToSqr(this.worldPosition.getX() + 0.5, 
                this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    protected NonNullList<ItemStack> getItems() { return this.items; }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, this.items, registries);
        // Only progress and energy are persisted; the total comes from its field initializer.
        tag.putInt("CookTime", this.cookTime);
        tag.putInt("EnergyStorage", this.energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, this.items, registries);
        // Missing keys read as 0, so an entity saved without them starts empty and idle.
        this.cookTime = tag.getInt("CookTime");
        this.energyStorage = tag.getInt("EnergyStorage");
    }
}
