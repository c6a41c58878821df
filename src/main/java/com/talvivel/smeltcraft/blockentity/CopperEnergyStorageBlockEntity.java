/*
 * Block entity that stores up to MAX_ENERGY units, charges an energy item held in its single slot,
 * and hands stored energy out at a capped rate. The static tick runs only on the server and moves
 * up to 20 units per tick into the slotted item. Neighbouring code calls receiveEnergy and
 * extractEnergy; when the block has a FACING property, that side is the only output side and every
 * other side accepts input. Each tick the current storage is copied into ContainerData for an open
 * menu, and both items and storage are written to and read from NBT.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.CopperEnergyStorageBlock;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.menu.CopperEnergyStorageMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CopperEnergyStorageBlockEntity extends BaseContainerBlockEntity
        implements EnergyReceiver, EnergyProvider, DirectionalEnergyReceiver {

    /**
     * One slot, index CHARGE_SLOT, holding the item being charged.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(1, ItemStack.EMPTY);

    /**
     * Stored energy, kept within 0..MAX_ENERGY by receiveEnergy's clamp and by subtracting only
     * what was actually moved out.
     */
    private int energyStorage;
    public static final int MAX_ENERGY = 8000;

    private static final int MAX_OUTPUT_PER_SECOND = 50;

    /**
     * What may still be extracted in the current game tick, shared by every extract call in it;
     * its fraction carries into the next tick.
     */
    private float outputAccum;
    /**
     * Game time of the last extract call; the starting value of -1 makes the first call after
     * creation or loading top up the allowance. Neither this field nor outputAccum is saved, so
     * the allowance restarts from zero after a reload.
     */
    private long lastExtractTick = -1;

    /**
     * Single synced value: slot 0 mirrors energyStorage for the menu.
     */
    protected final ContainerData data = new SimpleContainerData(1);

    public static final int CHARGE_SLOT = 0;

    public CopperEnergyStorageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COPPER_ENERGY_STORAGE.get(), pos, state);
        this.energyStorage = 0;
    }

    /**
     * Called every tick; client-side calls return at once, so storage only changes on the server.
     */
    public static void tick(Level level, BlockPos pos, BlockState state,
                             CopperEnergyStorageBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        boolean changed = false;

        ItemStack chargeStack = blockEntity.items.get(CHARGE_SLOT);
        if (!chargeStack.isEmpty() && chargeStack.getItem() instanceof IEnergyItem energyItem) {
            int maxEnergy = energyItem.getMaxEnergy(chargeStack);
            int currentEnergy = energyItem.getEnergy(chargeStack);
            if (currentEnergy < maxEnergy && blockEntity.energyStorage > 0) {
                int canAccept = maxEnergy - currentEnergy;
                // Caps the move at 20 per tick, at what is stored and at the item's free space;
                // for example, 15 stored and 100 free moves 15.
                int toTransfer = Math.min(Math.min(20, blockEntity.energyStorage), canAccept);
                // The item may accept less than it is offered, so only the accepted amount is
                // taken from storage.
                int accepted = energyItem.receiveEnergy(chargeStack, toTransfer);
                blockEntity.energyStorage -= accepted;
                changed = true;
            }
        }

        // Written every tick, not only on change, so the menu always sees the current value.
        blockEntity.data.set(0, blockEntity.energyStorage);
        if (changed) blockEntity.setChanged();
    }

    @Override
    public boolean canAcceptEnergyFrom(Direction from) {
        // Without a level the block state can't be read, so input is refused.
        if (level == null) return false;
        BlockState blockState = level.getBlockState(worldPosition);
        // A block state that lacks FACING has no output side, so every side may feed it.
        if (!blockState.hasProperty(CopperEnergyStorageBlock.FACING)) {
            return true;
        }
        Direction facing = blockState.getValue(CopperEnergyStorageBlock.FACING);
        return from != facing;
    }

    @Override
    public int receiveEnergy(int amount) {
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

    /**
     * Output is limited to MAX_OUTPUT_PER_SECOND over 20 ticks: 50 / 20 = 2.5 per tick; the
     * integer part (2) may be extracted and 0.5 is kept for the next tick.
     */
    @Override
    public int extractEnergy(int amount, Direction from) {
        if (level == null) return 0;

        long currentTick = level.getGameTime();
        // The first call of each tick adds that tick's allowance; of what earlier ticks left,
        // only the fraction carries over.
        if (currentTick != lastExtractTick) {
            outputAccum = outputAccum % 1 + MAX_OUTPUT_PER_SECOND / 20.0f;
            lastExtractTick = currentTick;
        }

        // Whole units allowed right now. Traced from an empty start with full extraction each
        // tick: 2.5 gives 2 and leaves 0.5, then 3.0 gives 3 and leaves 0. Ticks therefore
        // alternate between 2 and 3, for 50 per 20 ticks.
        int maxExtract = (int) outputAccum;
        // Only what is extracted is spent, so a request that fails the facing check or finds
        // storage empty leaves the allowance to the other calls of this tick.
        if (maxExtract <= 0) return 0;

        BlockState blockState = level.getBlockState(worldPosition);
        if (!blockState.hasProperty(CopperEnergyStorageBlock.FACING)) {
            // Without FACING any side may pull, under the same allowance and storage caps as the
            // facing branch.
            int capped = Math.min(amount, maxExtract);
            int extracted = Math.min(capped, energyStorage);
            if (extracted > 0) {
                energyStorage -= extracted;
                outputAccum -= extracted;
                setChanged();
            }
            return extracted;
        }

        Direction facing = blockState.getValue(CopperEnergyStorageBlock.FACING);
        // With FACING, output is given only to a request arriving from that side.
        if (from != facing) {
            return 0;
        }

        int capped = Math.min(amount, maxExtract);
        // The granted amount is the smallest of the request, the allowance and the storage; for
        // example, a request of 10 with an allowance of 3 and 1 stored gives 1.
        int extracted = Math.min(capped, energyStorage);
        if (extracted > 0) {
            energyStorage -= extracted;
            outputAccum -= extracted;
            setChanged();
        }
        return extracted;
    }

    @Override
    public boolean canProvideEnergy() {
        return energyStorage > 0;
    }

    public int getEnergyStorage() {
        return energyStorage;
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory playerInventory) {
        return new CopperEnergyStorageMenu(id, playerInventory, this, this.data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.copper_energy_storage");
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack itemstack : items) {
            if (!itemstack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return ContainerHelper.removeItem(items, slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The slot holds this same stack reference, so clamping the count after storing it still
        // limits the slot to the container's stack size.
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
        if (this.level.getBlockEntity(this.worldPosition) != this) return false;
        // The menu stays usable only while this entity still occupies the position and the player
        // is within 8 blocks of the block centre (64 is 8 squared).
        return player.distanceToSqr(this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0;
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
        tag.putInt("EnergyStorage", energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        // CompoundTag.getInt yields 0 for a missing key, so a save without this entry loads with
        // empty storage.
        energyStorage = tag.getInt("EnergyStorage");
    }
}
