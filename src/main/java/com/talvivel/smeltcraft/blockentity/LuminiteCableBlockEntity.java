/*
 * Moves energy through a cable network in the same way as the iron cable, but with a 6000 FE store
 * and a budget of 45 FE every tick. The tick method spends that budget separately in three phases.
 * It pushes into adjacent non-cable receivers, pulls from adjacent providers once a depth-first
 * search finds any receiver on the network, and cascades into adjacent cables whose search, barred
 * from returning through this cable, reaches a receiver with room. isCableType treats iron,
 * energy, steel and luminite cables alike, both as non-targets for pushing and as steps in both
 * searches.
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

/**
 * 发光电线方块实体。
 * 最大储能: 6000 FE，每秒传输 900 FE。
 * 其他规则同铁电线：具有独立内部储能，能量网络需要连通接收设备才能传输。
 */
public class LuminiteCableBlockEntity extends BlockEntity {

    /**
     * Energy held in FE. Additions are sized by the free room below MAX_ENERGY, and other luminite
     * cables write this field directly while cascading.
     */
    private int energyStorage;
    /**
     * Capacity; the iron cable also reads it to size what it cascades into this one.
     */
    public static final int MAX_ENERGY = 6000;
    /**
     * 900 divides evenly by 20, so each tick adds exactly 45 FE.
     */
    private static final int TRANSFER_PER_SECOND = 900;
    private static final int TICKS_PER_SECOND = 20;

    /**
     * Fractional carry; at 45 FE per tick it returns to 0 after every tick, but it is still saved.
     */
    private float transferAccum = 0;

    public LuminiteCableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LUMINITE_CABLE.get(), pos, state);
    }

    /**
     * Server only. Each of the three phases below may spend the whole budget on its own, so one
     * tick can push 45, pull 45 and cascade 45 FE.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, LuminiteCableBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        boolean changed = false;
        blockEntity.transferAccum += (float) TRANSFER_PER_SECOND / TICKS_PER_SECOND;
        int transfer = (int) blockEntity.transferAccum;
        if (transfer <= 0) return;
        // With 45.0 accumulated, all 45 is spent and the carry drops back to 0.
        blockEntity.transferAccum -= transfer;

        // 1. 推送
        int pushTransfer = transfer;
        // Pushing comes first, so energy pulled in during this tick waits until the next one.
        for (Direction dir : Direction.values()) {
            if (pushTransfer <= 0) break;
            BlockEntity neighbor = level.getBlockEntity(pos.relative(dir));
            // All four cable kinds are skipped; cables receive only through the cascade phase.
            if (neighbor instanceof EnergyReceiver receiver
                    && !isCableType(neighbor)) {
                // The receiver is asked about its face that touches this cable, the opposite of
                // dir.
                if (neighbor instanceof DirectionalEnergyReceiver der && !der.canAcceptEnergyFrom(dir.getOpposite())) {
                    continue;
                }
                // At most the remaining budget and never more than is stored; only what the
                // receiver accepts is deducted.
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
        }

        // 2. 反向接口
        int extractTransfer = transfer;
        // Skipped when full; need below keeps each pull within the free room.
        if (extractTransfer > 0 && blockEntity.energyStorage < MAX_ENERGY) {
            // A receiver anywhere on the connected cables allows pulling, whether or not it has
            // room.
            boolean networkHasReceiver = canReachReceiver(level, pos, new HashSet<>());
            if (networkHasReceiver) {
                for (Direction dir : Direction.values()) {
                    if (extractTransfer <= 0) break;
                    BlockPos neighborPos = pos.relative(dir);
                    BlockEntity neighbor = level.getBlockEntity(neighborPos);
                    if (neighbor instanceof EnergyProvider provider
                            && provider.canProvideEnergy()) {
                        int need = Math.min(extractTransfer, MAX_ENERGY - blockEntity.energyStorage);
                        if (need > 0) {
                            // Providers are told which of their own faces is drawn from, so the
                            // iron energy storage gives only through its front.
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

        // 3. 链式传递
        int cascadeTransfer = transfer;
        // Stops once this cable is empty or the cascade budget is used.
        for (Direction dir : Direction.values()) {
            if (blockEntity.energyStorage <= 0 || cascadeTransfer <= 0) break;
            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);

            // The neighbour's search may not re-enter this cable: with cables A and B and a
            // receiver beside A only, A never fills B.
            if (isCableType(neighbor) && canReachReceiverExcluding(level, neighborPos, new HashSet<>(), pos)) {
                int toMove = Math.min(cascadeTransfer, blockEntity.energyStorage);
                if (toMove > 0) {
                    if (neighbor instanceof LuminiteCableBlockEntity luminiteCable) {
                        // This cable's 6000 cap is applied to the luminite neighbour; the steel
                        // branch below fills a steel cable only up to its own 2000.
                        int room = MAX_ENERGY - luminiteCable.energyStorage;
                        int move = Math.min(toMove, Math.max(0, room));
                        if (move > 0) {
                            luminiteCable.energyStorage += move;
                            blockEntity.energyStorage -= move;
                            cascadeTransfer -= move;
                            changed = true;
                            luminiteCable.setChanged();
                        }
                    } else if (neighbor instanceof SteelCableBlockEntity steelCable) {
                        int room = SteelCableBlockEntity.MAX_ENERGY - steelCable.getEnergyStorage();
                        int move = Math.min(toMove, Math.max(0, room));
                        if (move > 0) {
                            steelCable.receiveEnergyInternal(move);
                            blockEntity.energyStorage -= move;
                            cascadeTransfer -= move;
                            changed = true;
                            steelCable.setChanged();
                        }
                    } else if (neighbor instanceof IronCableBlockEntity ironCable) {
                        // Iron neighbours are sized by the iron cable's own 2000 FE cap, so the
                        // clamp in receiveEnergyInternal discards nothing.
                        int room = IronCableBlockEntity.MAX_ENERGY - ironCable.getEnergyStorage();
                        int move = Math.min(toMove, Math.max(0, room));
                        if (move > 0) {
                            ironCable.receiveEnergyInternal(move);
                            blockEntity.energyStorage -= move;
                            cascadeTransfer -= move;
                            changed = true;
                            ironCable.setChanged();
                        }
                    } else if (neighbor instanceof EnergyCableBlockEntity energyCable) {
                        // Energy cables are sized against the iron cable's MAX_ENERGY.
                        int room = IronCableBlockEntity.MAX_ENERGY - energyCable.getEnergyStorage();
                        int move = Math.min(toMove, Math.max(0, room));
                        if (move > 0) {
                            energyCable.receiveEnergyInternal(move);
                            blockEntity.energyStorage -= move;
                            cascadeTransfer -= move;
                            changed = true;
                            energyCable.setChanged();
                        }
                    }
                }
            }
        }

        if (changed) {
            blockEntity.setChanged();
        }
    }

    /**
     * One test shared by pushing, both searches and the cascade.
     */
    private static boolean isCableType(BlockEntity be) {
        return be instanceof LuminiteCableBlockEntity
                || be instanceof SteelCableBlockEntity
                || be instanceof IronCableBlockEntity
                || be instanceof EnergyCableBlockEntity;
    }

    private static boolean canReachReceiver(Level level, BlockPos pos, Set<BlockPos> visited) {
        // visited is shared across the recursion; a revisited position returns false, which ends
        // loops.
        if (!visited.add(pos)) return false;
        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(np);
            // Any non-cable receiver next to the searched cable counts, without asking
            // canAcceptEnergy.
            if (neighbor instanceof EnergyReceiver && !isCableType(neighbor)) {
                return true;
            }
        }
        // Cables are entered depth first, only after no neighbour turned out to be a receiver.
        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            if (!visited.contains(np)) {
                BlockEntity neighbor = level.getBlockEntity(np);
                if (isCableType(neighbor) && canReachReceiver(level, np, visited)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean canReachReceiverExcluding(Level level, BlockPos pos, Set<BlockPos> visited, BlockPos excludePos) {
        // Like canReachReceiver, except that excludePos is neither tested nor entered, and
        // receivers count only while canAcceptEnergy is true.
        if (!visited.add(pos)) return false;
        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            if (np.equals(excludePos)) continue;
            BlockEntity neighbor = level.getBlockEntity(np);
            if (neighbor instanceof EnergyReceiver receiver
                    && !isCableType(neighbor) && receiver.canAcceptEnergy()) {
                return true;
            }
        }
        for (Direction dir : Direction.values()) {
            BlockPos np = pos.relative(dir);
            // This skip is what keeps the walk from going back through the cable that asked.
            if (visited.contains(np) || np.equals(excludePos)) continue;
            BlockEntity neighbor = level.getBlockEntity(np);
            if (isCableType(neighbor) && canReachReceiverExcluding(level, np, visited, excludePos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read by neighbouring cables to work out the room left here.
     */
    public int getEnergyStorage() {
        return energyStorage;
    }

    public void receiveEnergyInternal(int amount) {
        // Clamps to 6000 and discards any excess; the iron cable sizes what it sends by this
        // cable's free room first.
        energyStorage = Math.min(MAX_ENERGY, energyStorage + amount);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("EnergyStorage", energyStorage);
        // Saved together with the storage; absent keys read as 0 on load.
        tag.putFloat("TransferAccum", transferAccum);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        energyStorage = tag.getInt("EnergyStorage");
        transferAccum = tag.getFloat("TransferAccum");
    }
}
