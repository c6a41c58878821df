/*
 * Server-side block entity for a solar block. Each tick it works out a per-second output from the
 * time of day, the block above and the weather, then turns it into whole energy units sent to an
 * energy receiver directly below. A float accumulator carries fractions between ticks, so 25 per
 * second gives 1.25 per tick and hands over 1, 1, 1 and then 2 units. The current rate is copied
 * into a one-slot ContainerData that the menu reads, and both the accumulator and the rate are
 * saved and reloaded.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.menu.SolarPanelMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TintedGlassBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SolarPanelBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Fraction of a unit left over from earlier ticks; whole units are taken out of it and it
     * keeps the remainder below one.
     */
    private float energyAccum = 0.0F;
    protected final ContainerData data;
    private int currentGeneration = 0;

    public SolarPanelBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SOLAR_PANEL.get(), pos, state);
        this.data = new SimpleContainerData(1);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SolarPanelBlockEntity be) {
        // Generation and transfer run only on the server; client ticks return at once.
        if (level.isClientSide()) return;

        // Reset first so that every early return below leaves the stored rate at zero.
        be.currentGeneration = 0;

        // Day time wraps every 24000 ticks, and the half from 12000 onward counts as night with no
        // output.
        long dayTime = level.getDayTime() % 24000L;
        if (dayTime >= 12000L) {
            be.data.set(0, 0);
            return;
        }

        double generation = 1.0;

        BlockState blockAbove = level.getBlockState(pos.above());
        Block blockBlockAbove = blockAbove.getBlock();

        // Tinted glass is tested first, so its 0.3 factor wins over the general transparent
        // branch.
        if (blockBlockAbove instanceof TintedGlassBlock) {
            generation = 0.3;
        } else if (blockBlockAbove instanceof TransparentBlock) {
            generation = 0.8;
        } else if (blockBlockAbove instanceof StainedGlassPaneBlock || blockBlockAbove == Blocks.GLASS_PANE) {
            generation = 0.8;
        } else {
            // Any block that is not one of these glass types ends generation unless the position
            // above can see the sky; glass covers skip this check.
            if (!level.canSeeSky(pos.above())) {
                be.data.set(0, 0);
                return;
            }
        }

        // Thunder replaces rain. For example, glass gives 25 * 0.8 = 20, glass in rain gives 25 *
        // 0.32 = 8, and tinted glass in thunder gives 1.5, which rounds to 2.
        if (level.isThundering()) {
            generation *= 0.2;
        } else if (level.isRaining()) {
            generation *= 0.4;
        }

        int baseGen = 25;
        int generationPerSecond = (int) Math.round(baseGen * generation);

        if (generationPerSecond <= 0) {
            be.data.set(0, 0);
            return;
        }

        be.currentGeneration = generationPerSecond;
        be.data.set(0, generationPerSecond);

        // Spreads the per-second rate over 20 ticks.
        be.energyAccum += generationPerSecond / 20.0F;
        int energyToGenerate = (int) be.energyAccum;
        if (energyToGenerate > 0) {
            // The accumulator is reduced before the receiver is looked up, so units are dropped
            // when nothing below accepts them.
            be.energyAccum -= energyToGenerate;
            BlockEntity belowTileEntity = level.getBlockEntity(pos.below());
            if (belowTileEntity instanceof EnergyReceiver receiver) {
                if (receiver.canAcceptEnergy()) {
                    receiver.receiveEnergy(energyToGenerate);
                }
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putFloat("EnergyAccum", this.energyAccum);
        tag.putInt("CurrentGeneration", this.currentGeneration);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.energyAccum = tag.getFloat("EnergyAccum");
        this.currentGeneration = tag.getInt("CurrentGeneration");
        // Restores the menu slot so a screen opened before the next tick shows the saved rate.
        this.data.set(0, this.currentGeneration);
    }

    public int getCurrentGeneration() {
        return currentGeneration;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.solar_panel");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player) {
        return new SolarPanelMenu(id, playerInv, this, this.data);
    }
}
