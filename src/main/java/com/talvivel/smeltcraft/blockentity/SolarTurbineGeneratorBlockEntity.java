/*
 * Server-side block entity that adds solar and wind output into an internal buffer capped at
 * MAX_ENERGY and has one item slot for charging. Each tick it adds computeSolar and computeWind
 * into a per-second rate and stores whole units through a fractional accumulator. It then offers
 * the buffer to neighbouring receivers in Direction order, and then charges an IEnergyItem in the
 * slot by at most 20 per tick. Other blocks can also pull from the buffer through extractEnergy.
 * The buffer and the rate are copied into a two-slot ContainerData for the menu; only items and
 * the buffer are saved, so the accumulator and rate restart at zero after loading.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.menu.SolarTurbineGeneratorMenu;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TintedGlassBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SolarTurbineGeneratorBlockEntity extends BaseContainerBlockEntity implements EnergyProvider {
    /**
     * One slot, addressed by CHARGE_SLOT.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(1, ItemStack.EMPTY);
    protected final ContainerData data;
    private final Random random = new Random();

    /**
     * Fraction of a unit carried between ticks; it is not saved.
     */
    private float energyAccum = 0.0F;
    /**
     * Buffered energy; generation clamps it at MAX_ENERGY and outputs subtract only what was
     * accepted.
     */
    private int energyStorage = 0;
    private int currentGeneration = 0;

    public static final int MAX_ENERGY = 5_000;
    
    // Wind constants
    private static final int SEA_LEVEL = 63;
    /**
     * Per-second wind output before fluctuation: MIN at sea level, rising linearly to MAX.
     */
    private static final int MAX_WIND_OUTPUT = 100;
    private static final int MIN_WIND_OUTPUT = 10;
    
    // Solar constants
    private static final int SOLAR_BASE = 25;
    
    public static final int CHARGE_SLOT = 0;

    public SolarTurbineGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SOLAR_TURBINE_GENERATOR.get(), pos, state);
        // Slot 0 holds the buffer and slot 1 the current rate.
        this.data = new SimpleContainerData(2);
        this.energyStorage = 0;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SolarTurbineGeneratorBlockEntity be) {
        if (level.isClientSide()) return;

        boolean needsUpdate = false;

        // calculate the solar generation
        int solarGen = computeSolar(level, pos);

        // calculate the wind generation
        int windGen = computeWind(level, pos, be.random);

        // Solar reaches at most 25 * 3 = 75 and wind at most 100 + 5 = 105, so the rate tops out
        // at 180 per second, which is 9 units per tick.
        int generationPerSecond = solarGen + windGen;
        be.currentGeneration = generationPerSecond;

        // generate energy
        if (generationPerSecond > 0) {
            // For example, 37 per second adds 1.85 per tick, which stores 1 unit and carries 0.85
            // over.
            be.energyAccum += generationPerSecond / 20.0F;
            int toGenerate = (int) be.energyAccum;
            if (toGenerate > 0) {
                be.energyAccum -= toGenerate;
                // Units above the cap are discarded rather than kept in the accumulator.
                be.energyStorage = Math.min(MAX_ENERGY, be.energyStorage + toGenerate);
                needsUpdate = true;
            }
        }

        // output electricity
        if (be.energyStorage > 0) {
            // Each neighbour is offered the whole remaining buffer, so the first accepting side in
            // Direction order can take all of it.
            for (Direction dir : Direction.values()) {
                if (be.energyStorage <= 0) break;
                BlockPos neighborPos = pos.relative(dir);
                BlockEntity neighbor = level.getBlockEntity(neighborPos);
                if (neighbor instanceof EnergyReceiver receiver) {
                    if (!receiver.canAcceptEnergy()) continue;

                    int toOutput = be.energyStorage;
                    int accepted = receiver.receiveEnergy(toOutput);
                    if (accepted > 0) {
                        be.energyStorage -= accepted;
                        needsUpdate = true;
                    }
                }
            }
        }

        // charge energy item
        ItemStack chargeStack = be.items.get(CHARGE_SLOT);
        // Only items implementing IEnergyItem are charged; anything else in the slot is left
        // alone.
        if (!chargeStack.isEmpty() && chargeStack.getItem() instanceof IEnergyItem energyItem) {
            int itemMaxEnergy = energyItem.getMaxEnergy(chargeStack);
            int itemCurrentEnergy = energyItem.getEnergy(chargeStack);

            if (itemCurrentEnergy < itemMaxEnergy && be.energyStorage > 0) {
                int spaceInItem = itemMaxEnergy - itemCurrentEnergy;
                int maxTransfer = 20;

                // Smallest of 20, the buffer and the free space: a buffer of 12 and 500 free gives
                // 12, and a buffer of 300 and 7 free gives 7.
                int toTransfer = Math.min(Math.min(maxTransfer, be.energyStorage), spaceInItem);

                int accepted = energyItem.receiveEnergy(chargeStack, toTransfer);
                // Subtracts what the item reports as accepted, not what was offered.
                be.energyStorage -= accepted;
                needsUpdate = true;
            }
        }

        // Written every tick, so an open menu follows the live rate even when no energy moved.
        be.data.set(0, be.energyStorage);
        be.data.set(1, be.currentGeneration);

        // Only energy movement marks the block dirty; a rate change alone does not.
        if (needsUpdate) {
            be.setChanged();
        }
    }

    /**
     * Calculate the solar energy generation per second
     * 
     * @param level the level
     * @param pos block position
     * @return generation per second (SOLAR_BASE * 3 * multiplier)
     */
    private static int computeSolar(Level level, BlockPos pos) {
        // Same rules as SolarPanelBlockEntity with the base tripled: clear sky 75, glass 60, glass
        // in rain 24, tinted glass in thunder 4.5 rounded to 5.
        long dayTime = level.getDayTime() % 24000L;
        if (dayTime >= 12000L) return 0;

        double generation = 1.0;

        BlockState blockAbove = level.getBlockState(pos.above());
        Block blockBlockAbove = blockAbove.getBlock();

        if (blockBlockAbove instanceof TintedGlassBlock) {
            generation = 0.3;
        } else if (blockBlockAbove instanceof TransparentBlock) {
            generation = 0.8;
        } else if (blockBlockAbove instanceof StainedGlassPaneBlock || blockBlockAbove == Blocks.GLASS_PANE) {
            generation = 0.8;
        } else {
            if (!level.canSeeSky(pos.above())) return 0;
        }

        if (level.isThundering()) {
            generation *= 0.2;
        } else if (level.isRaining()) {
            generation *= 0.4;
        }
        
        return (int) Math.round(SOLAR_BASE * 3 * generation);
    }

    /**
     * Calculate the wind energy generation per second
     * Height impact: Y=255 reaches max, Y=63 (sea level) only min output
     * Random fluctuations: small random factor that changes over time
     */
    private static int computeWind(Level level, BlockPos pos, Random random) {
        int y = pos.getY();
        
        // Positions below sea level get no wind at all.
        if (y < SEA_LEVEL) {
            return 0;
        }
        
        // height impact
        int heightAboveSeaLevel = y - SEA_LEVEL;
        // Spreads 90 over 193 blocks above sea level: Y=63 gives 10, Y=160 gives 10 + 45 = 55, and
        // Y=255 gives 10 + 90 = 100.
        int baseOutput = MIN_WIND_OUTPUT + (int)Math.round(
            heightAboveSeaLevel * (MAX_WIND_OUTPUT - MIN_WIND_OUTPUT) / 193.0
        );
        // Holds the output at 100 above the height where the line reaches it.
        baseOutput = Math.min(baseOutput, MAX_WIND_OUTPUT);
        
        long dayTime = level.getDayTime();
        // Time slots of 1200 ticks keep the fluctuation fixed within a slot instead of changing
        // every tick.
        long timeSlot = dayTime / 1200;
        
        // The seed comes only from the slot and the position, so a given position gets the same
        // offset for every tick in the slot.
        Random windRandom = new Random(timeSlot * 31337L + pos.hashCode());
        // nextInt(11) gives 0..10, so the offset is -5..+5.
        int fluctuation = windRandom.nextInt(11) - 5;
        
        baseOutput = Math.max(0, baseOutput + fluctuation);
        
        boolean canSeeSky = level.canSeeSky(pos.above());
        if (!canSeeSky) {
            // Integer halving when covered, for example 55 becomes 27.
            baseOutput = baseOutput / 2;
        }
        
        return baseOutput;
    }

    // EnergyProvider interface implementation
    @Override
    public int extractEnergy(int amount, Direction from) {
        // Gives out at most what is stored; the side argument does not affect the amount.
        int extracted = Math.min(amount, energyStorage);
        energyStorage -= extracted;
        if (extracted > 0) {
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

    public int getCurrentGeneration() {
        return currentGeneration;
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory playerInv) {
        return new SolarTurbineGeneratorMenu(id, playerInv, this, this.data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.solar_turbine_generator");
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack itemstack : this.items) {
            if (!itemstack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        return ContainerHelper.removeItem(this.items, slot, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(this.items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        // The stack is stored first and then trimmed in place, so the slot holds the trimmed
        // count.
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
        // Invalid once the block entity at this position has been replaced; otherwise the player
        // must be within 8 blocks of the centre, since 64 is the squared distance.
        if (this.level.getBlockEntity(this.worldPosition) != this) {
            return false;
        } else {
            return player.distanceToSqr(this.worldPosition.getX() + 0.5D, 
                                       this.worldPosition.getY() + 0.5D, 
                                       this.worldPosition.getZ() + 0.5D) <= 64.0D;
        }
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

        ContainerHelper.saveAllItems(tag, this.items, registries);

        tag.putInt("EnergyStorage", this.energyStorage);
    }
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Fills the existing list in place, so its size of one slot is kept.
        ContainerHelper.loadAllItems(tag, this.items, registries);

        this.energyStorage = tag.getInt("EnergyStorage");
    }

    public void dropContents(Level level, BlockPos pos) {
        Containers.dropContents(level, pos, this.items);
    }
}
