/*
 * Stores up to 40,000 energy units in a block with one charge slot, taking energy from neighbours
 * and releasing it under a per-tick rate limit. The server-side tick moves up to 20 units per tick
 * from the store into an IEnergyItem in the slot, then copies the stored amount into the single
 * ContainerData entry the menu reads. Neighbours call receiveEnergy and extractEnergy. When the
 * block state has a FACING property, input is refused on the front face and output leaves only
 * through it. The stored amount and the slot contents are saved to NBT, but the extraction
 * accumulator and its tick marker are not.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.SteelEnergyStorageBlock;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.menu.SteelEnergyStorageMenu;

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
import net.minecraft.world.level.block.state.BlockState;

public class SteelEnergyStorageBlockEntity extends BaseContainerBlockEntity implements EnergyReceiver, EnergyProvider, DirectionalEnergyReceiver {

    /**
     * A single slot, addressed by CHARGE_SLOT.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(1, ItemStack.EMPTY);
    private int energyStorage;
    public static final int MAX_ENERGY = 40_000;
    private static final int MAX_OUTPUT_PER_SECOND = 300;  // 15 EU/tick
    /**
     * Extraction budget. Its whole part is what may still be pulled out in the current tick, and
     * its fraction carries over to the next refill.
     */
    private float outputAccum;
    /**
     * Game time of the last budget refill. Starting at -1 makes the first extractEnergy call
     * refill the budget.
     */
    private long lastExtractTick = -1;

    /**
     * Slot 0 mirrors energyStorage so the menu can display it.
     */
    protected final ContainerData data = new SimpleContainerData(1);
    public static final int CHARGE_SLOT = 0;

    public SteelEnergyStorageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STEEL_ENERGY_STORAGE.get(), pos, state);
        this.energyStorage = 0;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SteelEnergyStorageBlockEntity blockEntity) {
        // Energy is only changed on the server side; on the client the method does nothing.
        if (level.isClientSide()) return;

        boolean changed = false;

        // 给正在充电的物品充电（支持 IEnergyItem）
        ItemStack chargeStack = blockEntity.items.get(CHARGE_SLOT);
        if (!chargeStack.isEmpty() && chargeStack.getItem() instanceof IEnergyItem energyItem) {
            int maxEnergy = energyItem.getMaxEnergy(chargeStack);
            int currentEnergy = energyItem.getEnergy(chargeStack);
            if (currentEnergy < maxEnergy && blockEntity.energyStorage > 0) {
                int canAccept = maxEnergy - currentEnergy;
                // The transfer is capped at 20 per tick, at what is stored, and at the item's free
                // space. For example, with 15 stored and an item missing 100, it moves 15.
                int toTransfer = Math.min(Math.min(20, blockEntity.energyStorage), canAccept);
                int accepted = energyItem.receiveEnergy(chargeStack, toTransfer);
                // Only what the item actually accepted is subtracted, since receiveEnergy may take
                // less than toTransfer.
                blockEntity.energyStorage -= accepted;
                changed = true;
            }
        }

        // The value is written every tick, not only on change, so an open menu always sees the
        // current store.
        blockEntity.data.set(0, blockEntity.energyStorage);
        if (changed) blockEntity.setChanged();
    }

    @Override
    public boolean canAcceptEnergyFrom(Direction from) {
        // Before the entity is placed in a level, it refuses energy from every side.
        if (level == null) return false;
        BlockState blockState = level.getBlockState(worldPosition);
        // A state without FACING accepts energy from every side.
        if (!blockState.hasProperty(SteelEnergyStorageBlock.FACING)) return true;
        Direction facing = blockState.getValue(SteelEnergyStorageBlock.FACING);
        return from != facing;
    }

    @Override
    public int receiveEnergy(int amount) {
        // The accepted amount is clamped to free space. For example, with 39,990 stored, an offer
        // of 50 accepts 10.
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
    public int extractEnergy(int amount, Direction from) {
        if (level == null) return 0;

        // 新的 tick 补充输出累计
        long currentTick = level.getGameTime();
        // The budget is per game tick, not per caller: a second extractEnergy call in the same
        // tick draws on the same accumulator.
        if (currentTick != lastExtractTick) {
            // Each tick adds 300/20 = 15 to the budget; of what earlier ticks left, only the
            // fraction carries over.
            outputAccum = outputAccum % 1 + MAX_OUTPUT_PER_SECOND / 20f;
            lastExtractTick = currentTick;
        }
        // Truncates the budget. Right after a refill it lies between 15 and 16, so at most 15 can
        // come out this tick.
        int maxExtract = (int) outputAccum;
        // Returns 0 once this tick's whole budget has been spent.
        if (maxExtract <= 0) return 0;

        BlockState blockState = level.getBlockState(worldPosition);
        // Without FACING, any side may extract.
        if (!blockState.hasProperty(SteelEnergyStorageBlock.FACING)) {
            int capped = Math.min(amount, maxExtract);
            int extracted = Math.min(capped, energyStorage);
            // The amount is taken from both the store and the budget. Example: a budget of 15.0
            // and a request of 10 extract 10 and leave 5.0, but the next refill keeps only 5.0 % 1
            // = 0, plus 15.
            if (extracted > 0) { energyStorage -= extracted; outputAccum -= extracted; setChanged(); }
            return extracted;
        }
        Direction facing = blockState.getValue(SteelEnergyStorageBlock.FACING);
        // With a FACING property, output goes out only through the front face; every other side
        // returns 0 and spends no budget.
        if (from != facing) return 0;
        int capped = Math.min(amount, maxExtract);
        int extracted = Math.min(capped, energyStorage);
        if (extracted > 0) { energyStorage -= extracted; outputAccum -= extracted; setChanged(); }
        return extracted;
    }

    @Override
    public boolean canProvideEnergy() {
        return energyStorage > 0;
    }

    /**
     * Exposes the stored amount directly, without going through the menu data.
     */
    public int getEnergyStorage() { return energyStorage; }

    protected AbstractContainerMenu createMenu(int id, Inventory playerInv) {
        return new SteelEnergyStorageMenu(id, playerInv, this, data);
    }

    protected Component getDefaultName() {
        return Component.translatable("container.steel_energy_storage");
    }

    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() { for (ItemStack s : items) if (!s.isEmpty()) return false; return true; }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public ItemStack removeItem(int slot, int count) { return ContainerHelper.removeItem(items, slot, count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack object placed in the slot is clamped after storing, so the slot never holds
        // more than getMaxStackSize.
        if (stack.getCount() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        setChanged();
    }

    @Override public void clearContent() { items.clear(); }

    @Override
    public boolean stillValid(Player player) {
        // 64.0 is the squared distance, so players more than 8 blocks from the block centre lose
        // access.
        if (level.getBlockEntity(worldPosition) != this) return false;
        return player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
    }

    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    protected NonNullList<ItemStack> getItems() { return this.items; }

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
        // If the EnergyStorage key is absent, getInt yields 0, so the store starts empty.
        this.energyStorage = tag.getInt("EnergyStorage");
    }
}
