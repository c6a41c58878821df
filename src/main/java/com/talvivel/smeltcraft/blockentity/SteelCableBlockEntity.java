/*
 * Cable block entity that moves a per-tick budget of energy through a network of cable block
 * entities. The budget comes from TRANSFER_PER_SECOND spread over 20 ticks, which is exactly 15
 * units per tick, so the accumulator stays at zero. Each tick runs three phases in order. First it
 * delivers from the buffer to adjacent non-cable receivers. Next it pulls from adjacent providers,
 * but only when a flood search through cables finds a non-cable receiver. Last it pushes into
 * adjacent cables whose branch leads to an accepting receiver. Each phase gets its own budget of
 * transfer. The buffer and the accumulator are saved.
 */
package com.talvivel.smeltcraft.blockentity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SteelCableBlockEntity extends BlockEntity {
    private int energyStorage;
    public static final int MAX_ENERGY = 2000;
    private static final int TRANSFER_PER_SECOND = 300;
    private float transferAccum;

    public SteelCableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STEEL_CABLE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SteelCableBlockEntity be) {
        if (level.isClientSide()) return;

        boolean needsUpdate = false;

        be.transferAccum += TRANSFER_PER_SECOND / 20.0F;
        int transfer = (int) be.transferAccum;
        // With the current constants this never returns early, because each tick adds 15.
        if (transfer <= 0) return;
        be.transferAccum -= transfer;

        // Phase one budget: the most that may leave to non-cable receivers this tick.
        int transferred = transfer;
        for (Direction dir : Direction.values()) {
            if (transferred <= 0) break;
            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if (neighbor instanceof EnergyReceiver receiver) {
                // Cables are skipped here; they only receive energy in phase three.
                if (isCableType(neighbor)) {
                    continue;
                }
                if (neighbor instanceof DirectionalEnergyReceiver der) {
                    // A directional receiver is asked about its own side that faces this cable.
                    if (!der.canAcceptEnergyFrom(dir.getOpposite())) {
                        continue;
                    }
                }
                // Limited by both the remaining budget and the buffer.
                int toOutput = Math.min(transferred, be.energyStorage);
                if (toOutput > 0) {
                    int accepted = receiver.receiveEnergy(toOutput);
                    if (accepted > 0) {
                        be.energyStorage -= accepted;
                        transferred -= accepted;
                        needsUpdate = true;
                    }
                }
            }
        }

        // Phase two starts a fresh budget, whatever phase one used.
        int remaining = transfer;
        if (remaining > 0 && be.energyStorage < MAX_ENERGY) {
            // This search starts at this cable and counts any non-cable receiver, without asking
            // whether it can accept energy.
            boolean networkHasReceiver = canReachReceiver(level, pos, new HashSet<>());
            if (networkHasReceiver) {
                for (Direction dir : Direction.values()) {
                    if (remaining <= 0) break;
                    BlockPos neighborPos = pos.relative(dir);
                    BlockEntity neighbor = level.getBlockEntity(neighborPos);
                    if (neighbor instanceof EnergyProvider provider) {
                        if (provider.canProvideEnergy()) {
                            // Never asks for more than the free space: a buffer of 1990 with a
                            // budget of 15 asks for 10.
                            int needed = Math.min(remaining, MAX_ENERGY - be.energyStorage);
                            if (needed > 0) {
                                int extracted = provider.extractEnergy(needed, dir.getOpposite());
                                if (extracted > 0) {
                                    be.energyStorage += extracted;
                                    remaining -= extracted;
                                    needsUpdate = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Phase three budget, again independent of the earlier phases.
        int cascadeRemaining = transfer;
        for (Direction dir : Direction.values()) {
            if (be.energyStorage <= 0 || cascadeRemaining <= 0) break;
            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if (isCableType(neighbor)) {
                // The search starts at the neighbour and never steps back through this cable, so
                // only that branch counts, and its receiver must report canAcceptEnergy.
                boolean leadsToReceiver = canReachReceiverExcluding(level, neighborPos, new HashSet<>(), pos);
                if (leadsToReceiver) {
                    int available = Math.min(cascadeRemaining, be.energyStorage);
                    if (available > 0) {
                        // Steel cables are changed through the field directly; the other cable
                        // types go through receiveEnergyInternal after the same free-space check.
                        if (neighbor instanceof SteelCableBlockEntity steelCable) {
                            int neighborSpace = MAX_ENERGY - steelCable.energyStorage;
                            // Math.max keeps the move from going negative if a neighbour already
                            // holds more than its cap.
                            int move = Math.min(available, Math.max(0, neighborSpace));
                            if (move > 0) {
                                steelCable.energyStorage += move;
                                be.energyStorage -= move;
                                cascadeRemaining -= move;
                                needsUpdate = true;
                                steelCable.setChanged();
                            }
                        } else if (neighbor instanceof IronCableBlockEntity ironCable) {
                            int neighborSpace = IronCableBlockEntity.MAX_ENERGY - ironCable.getEnergyStorage();
                            int move = Math.min(available, Math.max(0, neighborSpace));
                            if (move > 0) {
                                ironCable.receiveEnergyInternal(move);
                                be.energyStorage -= move;
                                cascadeRemaining -= move;
                                needsUpdate = true;
                                ironCable.setChanged();
                            }
                        } else if (neighbor instanceof EnergyCableBlockEntity energyCable) {
                            int neighborSpace = EnergyCableBlockEntity.MAX_ENERGY - energyCable.getEnergyStorage();
                            int move = Math.min(available, Math.max(0, neighborSpace));
                            if (move > 0) {
                                energyCable.receiveEnergyInternal(move);
                                be.energyStorage -= move;
                                cascadeRemaining -= move;
                                needsUpdate = true;
                                energyCable.setChanged();
                            }
                        } else if (neighbor instanceof LuminiteCableBlockEntity luminiteCable) {
                            int neighborSpace = LuminiteCableBlockEntity.MAX_ENERGY - luminiteCable.getEnergyStorage();
                            int move = Math.min(available, Math.max(0, neighborSpace));
                            if (move > 0) {
                                luminiteCable.receiveEnergyInternal(move);
                                be.energyStorage -= move;
                                cascadeRemaining -= move;
                                needsUpdate = true;
                                luminiteCable.setChanged();
                            }
                        }
                    }
                }
            }
        }

        if (needsUpdate) {
            be.setChanged();
        }
    }

    private static boolean isCableType(BlockEntity be) {
        // The four cable types that the searches walk through and that the delivery phase skips.
        return be instanceof SteelCableBlockEntity
            || be instanceof IronCableBlockEntity
            || be instanceof EnergyCableBlockEntity
            || be instanceof LuminiteCableBlockEntity;
    }

    /**
     * Depth-first flood fill over cable positions. The visited set is shared by all calls, so each
     * position is expanded once and a repeat returns false. All six neighbours are checked for a
     * non-cable receiver before any recursion.
     */
    private static boolean canReachReceiver(Level level, BlockPos pos, Set<BlockPos> visited) {
        if (!visited.add(pos)) return false;

        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(np);
            if (neighbor instanceof EnergyReceiver && !isCableType(neighbor)) {
                return true;
            }
        }

        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            if (!visited.contains(np)) {
                BlockEntity neighbor = level.getBlockEntity(np);
                if (isCableType(neighbor)) {
                    if (canReachReceiver(level, np, visited)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same search, but it never enters excludePos, and a receiver counts only if it can accept
     * energy now.
     */
    private static boolean canReachReceiverExcluding(Level level, BlockPos pos, Set<BlockPos> visited, BlockPos excludePos) {
        if (!visited.add(pos)) return false;

        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            if (np.equals(excludePos)) continue;
            BlockEntity neighbor = level.getBlockEntity(np);
            if (neighbor instanceof EnergyReceiver receiver && !isCableType(neighbor)) {
                if (receiver.canAcceptEnergy()) {
                    return true;
                }
            }
        }

        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            if (visited.contains(np)) continue;
            if (np.equals(excludePos)) continue;
            BlockEntity neighbor = level.getBlockEntity(np);
            if (isCableType(neighbor)) {
                if (canReachReceiverExcluding(level, np, visited, excludePos)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getEnergyStorage() {
        return energyStorage;
    }

    public void receiveEnergyInternal(int amount) {
        // Clamps at MAX_ENERGY; any amount beyond it is discarded, and callers here pass no more
        // than the free space.
        this.energyStorage = Math.min(MAX_ENERGY, this.energyStorage + amount);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("EnergyStorage", this.energyStorage);
        tag.putFloat("TransferAccum", this.transferAccum);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.energyStorage = tag.getInt("EnergyStorage");
        this.transferAccum = tag.getFloat("TransferAccum");
    }
}
