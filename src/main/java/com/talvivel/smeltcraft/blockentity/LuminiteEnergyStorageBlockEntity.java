/*
 * Stores up to 200000 units of energy in a block that reports it takes energy from every side but
 * the one it faces and gives energy out only through that facing side, at most 45 units per game
 * tick shared by all callers; a block state with no FACING property allows both on every side. On
 * each server tick it also pushes up to 20 units into an energy item in its single slot, and
 * copies the stored amount into two menu data values for the screen. Only the slot and the stored
 * energy are saved, so the output budget starts fresh after loading.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.LuminiteEnergyStorageBlock;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.menu.LuminiteEnergyStorageMenu;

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

public class LuminiteEnergyStorageBlockEntity extends BaseContainerBlockEntity implements
        EnergyReceiver, EnergyProvider, DirectionalEnergyReceiver {
    /**
     * One slot, at index CHARGE_SLOT, holding the item that tick charges.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(1, ItemStack.EMPTY);
    /**
     * Stored energy; receiveEnergy caps additions at MAX_ENERGY, and tick and extractEnergy never
     * take more than is stored.
     */
    private int energyStorage;
    public static final int MAX_ENERGY = 200000;
    private static final int MAX_OUTPUT_PER_SECOND = 900;
    /**
     * Units this tick may still give out; extractEnergy refills it on the first call of each new
     * tick and lowers it by each extraction. It is not saved.
     */
    private float outputAccum;
    /**
     * Game tick of the last extract call. The output budget grows by one tick's share whenever a
     * call comes in a new tick.
     */
    private long lastExtractTick = -1L;
    /**
     * Two menu values: index 0 holds the low 16 bits of the stored energy and index 1 the bits
     * above them; tick fills both.
     */
    protected final ContainerData data = new SimpleContainerData(2);
    public static final int CHARGE_SLOT = 0;

    public LuminiteEnergyStorageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LUMINITE_ENERGY_STORAGE.get(), pos, state);
        this.energyStorage = 0;
    }

    /**
     * Server-side ticker. Example: an item holding 90 of 100 with 500 stored gives min(min(20,
     * 500), 10) = 10 offered, and storage then drops by what the item reports it accepted, which
     * may be less.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, LuminiteEnergyStorageBlockEntity blockEntity) {
        if (level.isClientSide()) return;
        boolean changed = false;
        ItemStack chargeStack = blockEntity.items.get(CHARGE_SLOT);
        if (!chargeStack.isEmpty() && chargeStack.getItem() instanceof IEnergyItem energyItem) {
            int maxEnergy = energyItem.getMaxEnergy(chargeStack);
            int currentEnergy = energyItem.getEnergy(chargeStack);
            if (currentEnergy < maxEnergy && blockEntity.energyStorage > 0) {
                int canAccept = maxEnergy - currentEnergy;
                int toTransfer = Math.min(Math.min(20, blockEntity.energyStorage), canAccept);
                int accepted = energyItem.receiveEnergy(chargeStack, toTransfer);
                blockEntity.energyStorage -= accepted;
                // Set even when the item accepts 0, so the block is marked changed whenever a
                // transfer was tried.
                changed = true;
            }
        }
        // Mirrors the stored energy into the menu data every server tick, whether or not charging
        // happened. Menu data is synced as 16-bit values, so it goes in two halves.
        blockEntity.data.set(0, blockEntity.energyStorage & 0xFFFF);
        // Example: 200000 splits into 3392 and 3, and 3 * 65536 + 3392 gives 200000 back.
        blockEntity.data.set(1, blockEntity.energyStorage >>> 16);
        if (changed) blockEntity.setChanged();
    }

    /**
     * Any side but the facing one may feed energy in, since the facing side is kept for output;
     * with no level it refuses.
     */
    @Override public boolean canAcceptEnergyFrom(Direction from) {
        if (level == null) return false;
        BlockState blockState = level.getBlockState(worldPosition);
        if (!blockState.hasProperty(LuminiteEnergyStorageBlock.FACING)) return true;
        Direction facing = blockState.getValue(LuminiteEnergyStorageBlock.FACING);
        return from != facing;
    }

    @Override public int receiveEnergy(int amount) {
        // Takes only what fits under the cap: with 199990 stored, a request of 50 accepts 10 and
        // returns 10, so the sender keeps the rest.
        int accepted = Math.min(amount, MAX_ENERGY - this.energyStorage);
        if (accepted > 0) { this.energyStorage += accepted; this.setChanged(); }
        return accepted;
    }

    @Override public boolean canAcceptEnergy() { return this.energyStorage < MAX_ENERGY; }

    /**
     * The caller passes the side it pulls from; that side is checked only when the state has
     * FACING.
     */
    @Override public int extractEnergy(int amount, Direction from) {
        if (this.level == null) return 0;
        long currentTick = this.level.getGameTime();
        // Each new game tick adds 900 / 20 = 45 units; of what earlier ticks left, only the
        // fraction carries over.
        if (currentTick != this.lastExtractTick) { this.outputAccum = this.outputAccum % 1f + MAX_OUTPUT_PER_SECOND / 20.0f; this.lastExtractTick = currentTick; }
        // Every call in the same tick shares that budget, so the per-tick cap stays at 45 however
        // many callers there are.
        int maxExtract = (int) this.outputAccum;
        // Returns 0 once this tick's budget is used up.
        if (maxExtract <= 0) return 0;
        BlockState blockState = this.level.getBlockState(worldPosition);
        // A state without FACING lets any side extract, under the same budget and stored-energy
        // limits.
        if (!blockState.hasProperty(LuminiteEnergyStorageBlock.FACING)) {
            int capped = Math.min(amount, maxExtract);
            int extracted = Math.min(capped, this.energyStorage);
            if (extracted > 0) { this.energyStorage -= extracted; this.outputAccum -= extracted; this.setChanged(); }
            return extracted;
        }
        // Only the facing side outputs energy
        Direction facing = blockState.getValue(LuminiteEnergyStorageBlock.FACING);
        if (from != facing) return 0;
        // Limited by the request, this tick's budget and the stored energy. For example, a request
        // of 100 with 30 stored extracts 30.
        int capped = Math.min(amount, maxExtract);
        int extracted = Math.min(capped, this.energyStorage);
        if (extracted > 0) { this.energyStorage -= extracted; this.outputAccum -= extracted; this.setChanged(); }
        return extracted;
    }

    @Override public boolean canProvideEnergy() { return this.energyStorage > 0; }
    public int getEnergyStorage() { return this.energyStorage; }

    @Override protected AbstractContainerMenu createMenu(int id, Inventory playerInv) {
        return new LuminiteEnergyStorageMenu(id, playerInv, this, data);
    }

    @Override protected Component getDefaultName() {
        return Component.translatable("container.luminite_energy_storage");
    }

    @Override public int getContainerSize() { return items.size(); }

    @Override public boolean isEmpty() {
        for (var s : items) if (!s.isEmpty()) return false;
        return true;
    }

    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public ItemStack removeItem(int slot, int count) { return ContainerHelper.removeItem(items, slot, count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack already placed in the slot is itself trimmed to the container's limit.
        if (stack.getCount() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        setChanged();
    }

    @Override public void clearContent() { items.clear(); }

    @Override
    public boolean stillValid(Player player) {
        // Fails if the block entity at this position was removed or replaced.
        if (this.level.getBlockEntity(this.worldPosition) != this) return false;
        // 64.0 is 8 squared, so the player must be within 8 blocks of the block's center.
        return !(player.distanceToSqr(worldPosition.getX() + 0.5,
                worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) > 64.0);
    }

    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    protected NonNullList<ItemStack> getItems() { return items; }

    /**
     * Writes the slot and the energy under EnergyStorage; outputAccum and lastExtractTick are not
     * written.
     */
    @Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("EnergyStorage", this.energyStorage);
    }

    @Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        // A missing EnergyStorage key reads as 0, so the block loads empty.
        this.energyStorage = tag.getInt("EnergyStorage");
    }
}
