/*
 * Stores up to 20000 FE. It reports every face except its front as an input and gives energy only
 * through its front. Cables call receiveEnergy and extractEnergy during their own ticks.
 * Extraction is limited per game tick by outputAccum, which is refilled on the first call of each
 * tick. The server tick moves up to 20 FE into a chargeable item in the single slot and copies the
 * stored amount into ContainerData for the open menu. Items and stored energy are saved with the
 * block.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.IronEnergyStorageBlock;
import com.talvivel.smeltcraft.items.IEnergyItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 铁能量储能体方块实体。
 * 最大储能: 20000 FE，每秒最大输出 150 FE。
 * 可从朝向面以外的方向接收能量，并从朝向面对外提供能量。
 * GUI：1 格充电池槽 + 储能体能量显示，充电速率 20 FE/tick。
 */
public class IronEnergyStorageBlockEntity extends BaseContainerBlockEntity
        implements EnergyReceiver, EnergyProvider, DirectionalEnergyReceiver {

    /**
     * One slot, at index CHARGE_SLOT; the list fills it with ItemStack.EMPTY so it is never null.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(1, ItemStack.EMPTY);
    /**
     * receiveEnergy adds no more than the free room, and extraction takes no more than is stored.
     */
    private int energyStorage = 0;

    public static final int MAX_ENERGY = 20000;
    /** 每秒最大输出 FE */
    private static final int MAX_OUTPUT_PER_SECOND = 150;
    private static final int TICKS_PER_SECOND = 20;
    /** 每 tick 累积输出量 */
    private float outputAccum = 0;
    /** 上次抽取时的游戏时间，用于每 tick 补充输出额度 */
    private long lastExtractTick = -1;

    /**
     * One value, slot 0, mirroring energyStorage for the menu; it is refreshed every server tick.
     */
    protected final ContainerData data = new SimpleContainerData(1);

    /** 充电槽索引 */
    public static final int CHARGE_SLOT = 0;
    /** 充电速率 FE/tick */
    private static final int CHARGE_RATE = 20;

    public IronEnergyStorageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.IRON_ENERGY_STORAGE.get(), pos, state);
        this.energyStorage = 0;
    }

    /**
     * Handles only charging and the menu sync; receiving and output happen when cables call in.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, IronEnergyStorageBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        boolean changed = false;

        // 充电：为充电槽中的充电池充电
        ItemStack chargeStack = blockEntity.items.get(CHARGE_SLOT);
        // Only items implementing IEnergyItem are charged; any other item sits in the slot
        // untouched.
        if (!chargeStack.isEmpty() && chargeStack.getItem() instanceof IEnergyItem energyItem) {
            int maxEnergy = energyItem.getMaxEnergy(chargeStack);
            int currentEnergy = energyItem.getEnergy(chargeStack);
            if (currentEnergy < maxEnergy && blockEntity.energyStorage > 0) {
                int canAccept = maxEnergy - currentEnergy;
                // Takes the smallest of the rate, the stored energy and the item's free room: with
                // 12 FE stored and an item 5 FE short of full, 5 FE moves.
                int toTransfer = Math.min(Math.min(CHARGE_RATE, blockEntity.energyStorage), canAccept);
                int accepted = energyItem.receiveEnergy(chargeStack, toTransfer);
                // Only what the item reports as accepted is removed; changed is set even when it
                // accepts nothing.
                blockEntity.energyStorage -= accepted;
                changed = true;
            }
        }

        // Written every tick, not only after charging, so energy that cables add or take also
        // shows in the menu.
        blockEntity.data.set(0, blockEntity.energyStorage);

        if (changed) {
            blockEntity.setChanged();
        }
    }

    @Override
    public boolean canAcceptEnergyFrom(Direction from) {
        // Before the block entity is in a level, no face accepts.
        if (level == null) return false;
        BlockState blockState = level.getBlockState(worldPosition);
        // A block state without FACING accepts on every face.
        if (!blockState.hasProperty(IronEnergyStorageBlock.FACING)) return true;
        Direction facing = blockState.getValue(IronEnergyStorageBlock.FACING);
        // Facing NORTH, for example, energy offered from the north is refused and the other five
        // faces accept; extractEnergy gives only through that same front.
        return from != facing;
    }

    @Override
    public int receiveEnergy(int amount) {
        // Caps the amount at the free room and returns what was taken: with 19990 stored, an offer
        // of 50 takes 10. No face check happens here, so callers check canAcceptEnergyFrom first.
        int accepted = Math.min(amount, MAX_ENERGY - energyStorage);
        if (accepted > 0) {
            energyStorage += accepted;
            setChanged();
        }
        return accepted;
    }

    @Override
    public boolean canAcceptEnergy() {
        // Turns false once full, so the cables' searches stop treating this block as a
        // destination.
        return energyStorage < MAX_ENERGY;
    }

    @Override
    public int extractEnergy(int amount, Direction from) {
        // Without a level there is no game time, so nothing is given.
        if (level == null) return 0;
        long currentTick = level.getGameTime();
        // The first extraction of each game tick adds 7.5 FE to the allowance and keeps only the
        // fraction of what earlier ticks left, so ticks alternate 7 and 8 FE: 150 FE per second.
        if (currentTick != lastExtractTick) {
            outputAccum = outputAccum % 1 + (float) MAX_OUTPUT_PER_SECOND / TICKS_PER_SECOND;
            lastExtractTick = currentTick;
        }
        // Every call in the same tick draws on that one allowance, so the limit is per block, not
        // per caller.
        int maxExtract = (int) outputAccum;
        if (maxExtract <= 0) return 0;

        // Only what is extracted is spent, so a call from the wrong face leaves the allowance to
        // the others.
        BlockState blockState = level.getBlockState(worldPosition);
        if (!blockState.hasProperty(IronEnergyStorageBlock.FACING)) {
            // Without FACING any face may draw. For example, with an allowance of 7.5, a request
            // of 10 and 3 FE stored, capped is 7 and extracted is 3. outputAccum falls to 4.5, and
            // the next tick refills it to 0.5 + 7.5 = 8.0.
            int capped = Math.min(amount, maxExtract);
            int extracted = Math.min(capped, energyStorage);
            if (extracted > 0) {
                energyStorage -= extracted;
                outputAccum -= extracted;
                setChanged();
            }
            return extracted;
        }
        Direction facing = blockState.getValue(IronEnergyStorageBlock.FACING);
        // Only the front gives energy, the same face that canAcceptEnergyFrom refuses.
        if (from != facing) return 0;
        int capped = Math.min(amount, maxExtract);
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
        // An empty store reports false, which cables check before asking for energy.
        return energyStorage > 0;
    }

    public int getEnergyStorage() {
        return energyStorage;
    }

    @Override
    protected net.minecraft.world.inventory.AbstractContainerMenu createMenu(int id, net.minecraft.world.entity.player.Inventory playerInv) {
        // The menu gets this block as its container and data for the energy readout.
        return new com.talvivel.smeltcraft.menu.IronEnergyStorageMenu(id, playerInv, this, data);
    }

    @Override
    protected net.minecraft.network.chat.Component getDefaultName() {
        return net.minecraft.network.chat.Component.translatable("container.iron_energy_storage");
    }

    @Override
    public int getContainerSize() {
        // The list is built with one slot, so this is 1.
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
    public ItemStack removeItem(int slot, int count) {
        return net.minecraft.world.ContainerHelper.removeItem(items, slot, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return net.minecraft.world.ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The count is trimmed after storing, but the stored stack is the same object, so the slot
        // holds the trimmed count.
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public void clearContent() {
        // NonNullList.clear resets the slot to ItemStack.EMPTY rather than removing it, so the
        // size stays 1.
        items.clear();
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once this block entity is replaced or removed, or once the player is
        // more than 8 blocks from the block centre (64 is 8 squared).
        if (level.getBlockEntity(worldPosition) != this) return false;
        return player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64;
    }

    protected void setItems(NonNullList<ItemStack> items) {
        // Replaces the backing list that all the other container methods read.
        this.items = items;
    }

    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // outputAccum and lastExtractTick are not saved, so a freshly loaded block starts its
        // allowance at 7.5 on the first extraction.
        net.minecraft.world.ContainerHelper.saveAllItems(tag, this.items, registries);
        tag.putInt("EnergyStorage", energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        net.minecraft.world.ContainerHelper.loadAllItems(tag, this.items, registries);
        // A missing key reads as 0.
        energyStorage = tag.getInt("EnergyStorage");
    }
}
