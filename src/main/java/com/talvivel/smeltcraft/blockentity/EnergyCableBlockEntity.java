/*
 * Stores energy in a cable block and moves it on each server tick in three phases, each with the
 * same per-tick budget. First it pushes stored energy into adjacent non-cable EnergyReceivers.
 * Then it pulls from adjacent EnergyProviders when the cable network reaches some receiver. Last
 * it hands energy to adjacent cables, of any of the four cable types, that lead on to a receiver
 * with room. The budget comes from a fractional accumulator that spreads TRANSFER_PER_SECOND over
 * 20 ticks, and reachability is a depth-first flood fill over connected cables with a fresh
 * visited set per search.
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

public class EnergyCableBlockEntity extends BlockEntity {
    /**
     * Held energy, from 0 to MAX_ENERGY; it is what push and cascade give away and where extracted
     * energy lands.
     */
    private int energyStorage;

    public static final int MAX_ENERGY = 2000;
    private static final int TRANSFER_PER_SECOND = 50;
    /**
     * The fraction of the budget left after whole units are taken each tick; saved, so it survives
     * a reload.
     */
    private float transferAccum;

    public EnergyCableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENERGY_CABLE.get(), pos, state);
    }

    /**
     * Each phase starts from the full transfer amount, so one tick can push, pull and cascade up
     * to that many units each, and energy pulled in the second phase can leave in the third phase
     * of the same tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, EnergyCableBlockEntity blockEntity) {
        if (level.isClientSide()) {
            return;
        }

        boolean changed = false;
        // Fractional per-tick transfer budget accumulates until a whole unit is available
        blockEntity.transferAccum += TRANSFER_PER_SECOND / 20.0f;
        // At 50 per second each tick adds 2.5, so the budget goes 2, then 3 (2.5 plus the 0.5 left
        // over), then 2 again, averaging 50 per 20 ticks.
        int transfer = (int) blockEntity.transferAccum;

        // Reached only when the accumulated value is below one whole unit, in which case nothing
        // moves this tick.
        if (transfer <= 0) {
            blockEntity.dataSync(blockEntity);
            return;
        }

        blockEntity.transferAccum -= transfer;

        // Push stored energy into adjacent non-cable receivers
        int pushTransfer = transfer;

        // Sides are tried in Direction.values() order, so earlier sides are served first when the
        // budget runs short.
        for (Direction dir : Direction.values()) {
            if (pushTransfer <= 0) break;

            BlockEntity neighbor = level.getBlockEntity(pos.relative(dir));
            if (!(neighbor instanceof EnergyReceiver receiver)) {
                continue;
            }
            // Cables are skipped here even if they implement EnergyReceiver; movement from cable
            // to cable happens only in the cascade phase.
            if (neighbor instanceof EnergyCableBlockEntity) {
                continue;
            }
            // The receiver is asked about its own face toward this cable, hence the opposite
            // direction.
            if (neighbor instanceof DirectionalEnergyReceiver der) {
                if (!der.canAcceptEnergyFrom(dir.getOpposite())) {
                    continue;
                }
            }

            // Bounded by both the remaining budget and what is stored; only what the receiver
            // reports as accepted leaves the cable.
            int push = Math.min(pushTransfer, blockEntity.energyStorage);
            if (push > 0) {
                int accepted = receiver.receiveEnergy(push);
                if (accepted > 0) {
                    blockEntity.energyStorage -= accepted;
                    pushTransfer -= accepted;
                    changed = true;
                }
            }
        }

        // Pull from adjacent providers only when the network leads to some receiver
        int extractTransfer = transfer;
        if (extractTransfer > 0 && blockEntity.energyStorage < MAX_ENERGY) {
            // This needs only a receiver somewhere along the cables, not one with room, so a
            // network with no consumer at all draws nothing from providers.
            boolean networkHasReceiver = canReachReceiver(level, pos, new HashSet<>());

            if (networkHasReceiver) {
                for (Direction dir : Direction.values()) {
                    if (extractTransfer <= 0) break;

                    BlockPos neighborPos = pos.relative(dir);
                    BlockEntity neighbor = level.getBlockEntity(neighborPos);

                    if (neighbor instanceof EnergyProvider provider && provider.canProvideEnergy()) {
                        // Bounded by the remaining budget and this cable's free room; for example,
                        // with 1999 stored and a budget of 3 it asks for 1.
                        int need = Math.min(extractTransfer, MAX_ENERGY - blockEntity.energyStorage);
                        if (need > 0) {
                            // The side passed is the provider's face toward this cable.
                            int extracted = provider.extractEnergy(need, dir.getOpposite());
                            if (extracted > 0) {
                                blockEntity.energyStorage += extracted;
                                extractTransfer -= extracted;
                                changed = true;
                            }
                        }
                    }
                }
            }
        }

        // Hand energy on to neighbouring cables that lead away to a receiver with room
        int cascadeTransfer = transfer;
        for (Direction dir : Direction.values()) {
            // Stops as soon as this cable is empty or the budget is spent.
            if (blockEntity.energyStorage <= 0 || cascadeTransfer <= 0) break;

            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);

            if (isCableType(neighbor)) {
                // The search starts at the neighbour but may not pass through this cable, so
                // energy is not handed to a cable whose only way to a receiver leads back here;
                // the receiver found must also report canAcceptEnergy.
                boolean leadsToReceiver = canReachReceiverExcluding(level, neighborPos, new HashSet<>(), pos);
                if (leadsToReceiver) {
                    int toMove = Math.min(cascadeTransfer, blockEntity.energyStorage);
                    if (toMove > 0) {
                        // Each cable type is handled alike. The move is limited by the budget, by
                        // what this cable holds and by the neighbour's room below MAX_ENERGY,
                        // clamped at zero so a full neighbour takes nothing. The neighbour gets
                        // setChanged because its energy was changed from here.
                        if (neighbor instanceof EnergyCableBlockEntity other) {
                            int room = MAX_ENERGY - other.energyStorage;
                            int move = Math.min(toMove, Math.max(0, room));
                            if (move > 0) {
                                other.energyStorage += move;
                                blockEntity.energyStorage -= move;
                                cascadeTransfer -= move;
                                changed = true;
                                other.setChanged();
                            }
                        } else if (neighbor instanceof IronCableBlockEntity ironCable) {
                            int room = MAX_ENERGY - ironCable.getEnergyStorage();
                            int move = Math.min(toMove, Math.max(0, room));
                            if (move > 0) {
                                ironCable.receiveEnergyInternal(move);
                                blockEntity.energyStorage -= move;
                                cascadeTransfer -= move;
                                changed = true;
                                ironCable.setChanged();
                            }
                        } else if (neighbor instanceof SteelCableBlockEntity steelCable) {
                            int room = MAX_ENERGY - steelCable.getEnergyStorage();
                            int move = Math.min(toMove, Math.max(0, room));
                            if (move > 0) {
                                steelCable.receiveEnergyInternal(move);
                                blockEntity.energyStorage -= move;
                                cascadeTransfer -= move;
                                changed = true;
                                steelCable.setChanged();
                            }
                        } else if (neighbor instanceof LuminiteCableBlockEntity luminiteCable) {
                            int room = MAX_ENERGY - luminiteCable.getEnergyStorage();
                            int move = Math.min(toMove, Math.max(0, room));
                            if (move > 0) {
                                luminiteCable.receiveEnergyInternal(move);
                                blockEntity.energyStorage -= move;
                                cascadeTransfer -= move;
                                changed = true;
                                luminiteCable.setChanged();
                            }
                        }
                    }
                }
            }
        }

        if (changed) {
            blockEntity.setChanged();
        }
    }

    private void dataSync(EnergyCableBlockEntity blockEntity) {
    }

    /**
     * Treats all four cable block entity types as one network for the reachability searches and
     * the cascade.
     */
    private static boolean isCableType(BlockEntity be) {
        return be instanceof EnergyCableBlockEntity || be instanceof IronCableBlockEntity
            || be instanceof SteelCableBlockEntity || be instanceof LuminiteCableBlockEntity;
    }

    /**
     * Depth-first search. It first looks for any non-cable EnergyReceiver next to pos, with room
     * or not, then recurses into unvisited adjacent cables. Adding pos to the shared visited set
     * first makes a revisit return false at once, which stops loops.
     */
    private static boolean canReachReceiver(Level level, BlockPos pos, Set<BlockPos> visited) {
        if (!visited.add(pos)) {
            return false;
        }

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);

            if (neighbor instanceof EnergyReceiver && !(neighbor instanceof EnergyCableBlockEntity)
                && !(neighbor instanceof IronCableBlockEntity) && !(neighbor instanceof SteelCableBlockEntity)
                && !(neighbor instanceof LuminiteCableBlockEntity)) {
                return true;
            }
        }

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);

            if (!visited.contains(neighborPos)) {
                BlockEntity neighbor = level.getBlockEntity(neighborPos);
                if ((neighbor instanceof EnergyCableBlockEntity || neighbor instanceof IronCableBlockEntity
                    || neighbor instanceof SteelCableBlockEntity || neighbor instanceof LuminiteCableBlockEntity)
                    && canReachReceiver(level, neighborPos, visited)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The same search as canReachReceiver, except that excludePos is never entered and a receiver
     * counts only if canAcceptEnergy is true.
     */
    private static boolean canReachReceiverExcluding(Level level, BlockPos pos, Set<BlockPos> visited, BlockPos excludePos) {
        if (!visited.add(pos)) {
            return false;
        }

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            // The excluded position is ignored in both passes, as a receiver and as a cable.
            if (neighborPos.equals(excludePos)) continue;

            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if (neighbor instanceof EnergyReceiver receiver && !(neighbor instanceof EnergyCableBlockEntity)
                && !(neighbor instanceof IronCableBlockEntity) && !(neighbor instanceof SteelCableBlockEntity)
                && !(neighbor instanceof LuminiteCableBlockEntity)) {
                if (receiver.canAcceptEnergy()) {
                    return true;
                }
            }
        }

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);

            if (visited.contains(neighborPos) || neighborPos.equals(excludePos)) continue;

            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if ((neighbor instanceof EnergyCableBlockEntity || neighbor instanceof IronCableBlockEntity
                || neighbor instanceof SteelCableBlockEntity || neighbor instanceof LuminiteCableBlockEntity)
                && canReachReceiverExcluding(level, neighborPos, visited, excludePos)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like canReachReceiver, but a receiver counts only if it reports room through
     * canAcceptEnergy, and no position is excluded.
     */
    private static boolean canReachReceiverWithRoom(Level level, BlockPos pos, Set<BlockPos> visited) {
        if (!visited.add(pos)) {
            return false;
        }

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);

            if (neighbor instanceof EnergyReceiver receiver && !(neighbor instanceof EnergyCableBlockEntity)
                && !(neighbor instanceof IronCableBlockEntity) && !(neighbor instanceof SteelCableBlockEntity)
                && !(neighbor instanceof LuminiteCableBlockEntity)) {
                if (receiver.canAcceptEnergy()) {
                    return true;
                }
            }
        }

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);

            if (visited.contains(neighborPos)) continue;

            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if ((neighbor instanceof EnergyCableBlockEntity || neighbor instanceof IronCableBlockEntity
                || neighbor instanceof SteelCableBlockEntity || neighbor instanceof LuminiteCableBlockEntity)
                && canReachReceiverWithRoom(level, neighborPos, visited)) {
                return true;
            }
        }

        return false;
    }

    public int getEnergyStorage() {
        return energyStorage;
    }

    /**
     * Adds amount but caps the total at MAX_ENERGY, dropping any excess and returning nothing, so
     * a caller must limit amount to the free room to lose none.
     */
    public void receiveEnergyInternal(int amount) {
        this.energyStorage = Math.min(MAX_ENERGY, this.energyStorage + amount);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("EnergyStorage", energyStorage);
        // The float accumulator is saved so a part unit of budget carries over a save and reload.
        tag.putFloat("TransferAccum", transferAccum);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        energyStorage = tag.getInt("EnergyStorage");
        // Missing keys read as 0.
        transferAccum = tag.getFloat("TransferAccum");
    }
}
