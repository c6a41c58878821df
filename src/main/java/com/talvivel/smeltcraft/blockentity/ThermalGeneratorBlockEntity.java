/*
 * Burns fuel to build heat, turns heat into energy, and charges an item. computeRT turns each fuel
 * item's smelting burn time into heat units, but that heat is credited only after a fixed 100-tick
 * burn finishes. While heat remains and energy is below 2000, heat drains at roughly one unit per
 * 20 ticks, each unit becoming 50 energy. The same tick keeps the LIT block state in step with the
 * burn, charges an IEnergyItem in slot 1 by up to 20 per tick, and publishes four values to the
 * menu. Neighbours pull energy through extractEnergy with no side or rate limit. Every counter,
 * including pending heat and the accumulator, persists in NBT.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.ThermalGeneratorBlock;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.menu.ThermalGeneratorMenu;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ThermalGeneratorBlockEntity extends BaseContainerBlockEntity implements EnergyProvider {

    /**
     * Slot 0 (FUEL_SLOT) takes fuel and slot 1 (CHARGE_SLOT) takes the item being charged.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);

    /**
     * The menu values are indexed 0 for heat, 1 for energy, 2 for remaining burn ticks, and 3 for
     * total burn ticks.
     */
    protected final ContainerData data = new SimpleContainerData(4);

    private int heatStorage;
    private int energyStorage = 0;
    private int burnTimeRemaining;
    private int burnTimeTotal;
    /**
     * Heat from the fuel currently burning. It is held back until the burn ends.
     */
    private int pendingRT;
    /**
     * Fractional progress toward converting the next whole heat unit.
     */
    private float heatAccum;

    public static final int MAX_HEAT = 100;
    public static final int MAX_ENERGY = 2000;
    /**
     * Every burn lasts this many ticks, whatever the fuel's own burn time; the fuel only changes
     * how much heat it yields.
     */
    private static final int BURN_TICKS = 100;

    public static final int FUEL_SLOT = 0;
    public static final int CHARGE_SLOT = 1;

    public ThermalGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.THERMAL_GENERATOR.get(), pos, state);
        this.heatStorage = 0;
    }

    private static int computeRT(int fuelBurnTime) {
        // Each 200 ticks of burn time gives one heat unit, rounded, with a minimum of 1. For
        // example, 1600 gives 8, 100 gives round(0.5) = 1, and 50 gives 0, which is raised to 1.
        return Math.max(1, Math.round(fuelBurnTime / 200f));
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ThermalGeneratorBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        boolean changed = false;

        // This branch runs when no burn is active, which includes the tick right after a countdown
        // reaches zero.
        if (blockEntity.burnTimeRemaining <= 0) {
            if (blockEntity.pendingRT > 0) {
                // Heat is clamped at MAX_HEAT and any excess is lost. For example, heat 95 plus 8
                // pending gives 100.
                blockEntity.heatStorage = Math.min(MAX_HEAT, blockEntity.heatStorage + blockEntity.pendingRT);
                blockEntity.pendingRT = 0;
                // Clearing the total lets the menu see that no burn is in progress unless new fuel
                // starts one below.
                blockEntity.burnTimeTotal = 0;
                changed = true;
            }

            ItemStack fuelStack = blockEntity.items.get(FUEL_SLOT);
            // New fuel is taken only while heat is below the cap, and the check uses heat after
            // the credit above.
            if (!fuelStack.isEmpty() && blockEntity.heatStorage < MAX_HEAT) {
                int fuelBurnTime = fuelStack.getBurnTime(RecipeType.SMELTING);
                if (fuelBurnTime > 0) {
                    int rt = computeRT(fuelBurnTime);
                    // A lava bucket leaves an empty bucket in the slot; any other fuel loses one
                    // item from its stack.
                    if (fuelStack.is(Items.LAVA_BUCKET)) {
                        blockEntity.items.set(FUEL_SLOT, new ItemStack(Items.BUCKET));
                    } else {
                        fuelStack.shrink(1);
                    }
                    blockEntity.pendingRT = rt;
                    blockEntity.burnTimeRemaining = BURN_TICKS;
                    blockEntity.burnTimeTotal = BURN_TICKS;
                    changed = true;
                }
            }
        } else {
            // The countdown runs down to zero, and the next tick then credits pendingRT.
            blockEntity.burnTimeRemaining--;
            changed = true;
        }

        // 热量转换电能：0.05 RT/tick = 1 RT/s，每 RT = 50 EU，即 50 EU/s
        if (blockEntity.heatStorage > 0 && blockEntity.energyStorage < MAX_ENERGY) {
            // Adding 0.05 per tick lets the whole part reach 1 after about 20 ticks. The check
            // only runs while heat and free energy space remain, so the accumulator pauses
            // otherwise.
            blockEntity.heatAccum += 0.05f;
            if (blockEntity.heatAccum >= 1.0f) {
                int rt = (int) blockEntity.heatAccum;
                // The conversion never takes more heat than is stored.
                if (rt > blockEntity.heatStorage) rt = blockEntity.heatStorage;
                blockEntity.heatStorage -= rt;
                blockEntity.heatAccum -= rt;
                // Energy is clamped at MAX_ENERGY, but the heat is still consumed. For example,
                // 1980 plus 50 gives 2000, and 30 units are lost.
                blockEntity.energyStorage = Math.min(MAX_ENERGY, blockEntity.energyStorage + rt * 50);
                changed = true;
            }
        }

        // The block counts as lit exactly while the burn countdown is above zero.
        boolean isLit = blockEntity.burnTimeRemaining > 0;
        // The state is written only when it differs, so an unchanged tick triggers no block
        // update.
        if (state.getValue(ThermalGeneratorBlock.LIT) != isLit) {
            state = state.setValue(ThermalGeneratorBlock.LIT, isLit);
            // UPDATE_ALL updates neighbours and sends the change to clients.
            level.setBlock(pos, state, Block.UPDATE_ALL);
            level.updateNeighborsAt(pos, state.getBlock());
            changed = true;
        }

        // 给正在充电的物品充电
        ItemStack chargeStack = blockEntity.items.get(CHARGE_SLOT);
        if (!chargeStack.isEmpty() && chargeStack.getItem() instanceof IEnergyItem energyItem) {
            int maxEnergy = energyItem.getMaxEnergy(chargeStack);
            int currentEnergy = energyItem.getEnergy(chargeStack);
            if (currentEnergy < maxEnergy && blockEntity.energyStorage > 0) {
                int canAccept = maxEnergy - currentEnergy;
                // Item charging follows the same rule as the storage block: at most 20 per tick,
                // bounded by stored energy and the item's free space.
                int toTransfer = Math.min(Math.min(20, blockEntity.energyStorage), canAccept);
                int accepted = energyItem.receiveEnergy(chargeStack, toTransfer);
                blockEntity.energyStorage -= accepted;
                changed = true;
            }
        }

        // These four values are refreshed every tick in the index order the menu expects.
        blockEntity.data.set(0, blockEntity.heatStorage);
        blockEntity.data.set(1, blockEntity.energyStorage);
        blockEntity.data.set(2, blockEntity.burnTimeRemaining);
        blockEntity.data.set(3, blockEntity.burnTimeTotal);

        if (changed) blockEntity.setChanged();
    }

    public boolean isFuel(ItemStack stack) {
        // Uses the same burn-time test the tick uses before consuming fuel.
        return !stack.isEmpty() && stack.getBurnTime(RecipeType.SMELTING) > 0;
    }

    @Override
    public int extractEnergy(int amount, Direction from) {
        // Any side may pull energy and there is no per-tick limit; the only bound is what is
        // stored.
        int extracted = Math.min(amount, energyStorage);
        energyStorage -= extracted;
        if (extracted > 0) setChanged();
        return extracted;
    }

    @Override
    public boolean canProvideEnergy() {
        return energyStorage > 0;
    }

    public int getEnergyStorage() { return energyStorage; }
    public int getHeatStorage() { return heatStorage; }

    protected AbstractContainerMenu createMenu(int id, Inventory playerInv) {
        return new ThermalGeneratorMenu(id, playerInv, this, data);
    }

    protected Component getDefaultName() {
        return Component.translatable("container.thermal_generator");
    }

    @Override
    public int getContainerSize() { return items.size(); }

    @Override
    public boolean isEmpty() {
        for (ItemStack itemstack : items) if (!itemstack.isEmpty()) return false;
        return true;
    }

    @Override
    public ItemStack getItem(int slot) { return items.get(slot); }

    @Override
    public ItemStack removeItem(int slot, int count) { return ContainerHelper.removeItem(items, slot, count); }

    @Override
    public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stored stack is clamped after it is placed in the slot.
        if (stack.getCount() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        setChanged();
    }

    @Override
    public void clearContent() { items.clear(); }

    @Override
    public boolean stillValid(Player player) {
        // 64.0 is the squared distance, which is an 8-block reach from the block centre.
        if (level.getBlockEntity(worldPosition) != this) return false;
        return player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
    }

    protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    protected NonNullList<ItemStack> getItems() { return this.items; }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("HeatStorage", heatStorage);
        tag.putInt("EnergyStorage", energyStorage);
        tag.putInt("BurnTimeRemaining", burnTimeRemaining);
        tag.putInt("BurnTimeTotal", burnTimeTotal);
        tag.putInt("PendingRT", pendingRT);
        // Saving the accumulator preserves partial conversion progress across a reload.
        tag.putFloat("HeatAccum", heatAccum);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        this.heatStorage = tag.getInt("HeatStorage");
        this.energyStorage = tag.getInt("EnergyStorage");
        this.burnTimeRemaining = tag.getInt("BurnTimeRemaining");
        this.burnTimeTotal = tag.getInt("BurnTimeTotal");
        // Restoring pendingRT keeps the heat of a burn that was in progress when the world was
        // saved.
        this.pendingRT = tag.getInt("PendingRT");
        this.heatAccum = tag.getFloat("HeatAccum");
    }
}
