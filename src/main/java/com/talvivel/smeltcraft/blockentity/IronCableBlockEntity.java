/*
 * Moves energy through a cable network on the server, and holds up to 2000 FE of its own. Each
 * tick, the static tick method earns a whole-FE budget from transferAccum and spends it three
 * separate times, in a fixed order. First it pushes stored energy into adjacent non-cable
 * receivers. Next, if a depth-first search over connected cables finds any receiver, it pulls from
 * adjacent providers. Last, it hands energy to adjacent cables whose own search, barred from
 * stepping back through this cable, reaches a receiver that can accept. Neighbouring cables are
 * changed directly, through their storage field or receiveEnergyInternal, and energyStorage and
 * the fractional carry are saved with the block.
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
 * 铁电线方块实体。
 * 最大储能: 2000 FE
 * 每秒传输: 150 FE
 * 具有独立内部储能，能量网络需要连通接收设备才能传输。
 * 反向接口：网络连通至接收设备时，从相邻供能设备抽取能量积累。
 * 链式传递：相邻电线形成网络，将能量推给能通向接收设备的相邻电线。
 */
public class IronCableBlockEntity extends BlockEntity {

    /**
     * Energy held in FE. Pulls and cascades into this cable are sized by the free room below
     * MAX_ENERGY, and other iron cables write this field directly while cascading.
     */
    private int energyStorage;
    /**
     * Capacity in FE; this cable also uses it as the cap when cascading into energy and steel
     * cables.
     */
    public static final int MAX_ENERGY = 2000;
    /** 每秒最大传输 FE */
    private static final int TRANSFER_PER_SECOND = 150;
    /**
     * Divides TRANSFER_PER_SECOND into the 7.5 FE that each tick adds to transferAccum.
     */
    private static final int TICKS_PER_SECOND = 20;

    /** 每 tick 累积传输量（用于计算每秒 TRANSFER_PER_SECOND） */
    private float transferAccum = 0;

    /**
     * Binds to the IRON_CABLE type from ModBlockEntities; stored energy starts at the field
     * default of zero.
     */
    public IronCableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.IRON_CABLE.get(), pos, state);
    }

    /**
     * Does all of this cable's transfer work for one tick; the client side returns at once, so
     * energy only moves on the server.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, IronCableBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        // Set by any phase that moved energy, so setChanged is called at most once per tick.
        boolean changed = false;

        // 累积每秒可传额度：每 tick 加 TRANSFER_PER_SECOND/20
        blockEntity.transferAccum += (float) TRANSFER_PER_SECOND / TICKS_PER_SECOND;
        // Only whole FE is spent and the fraction carries over. Tick one reaches 7.5, spends 7 and
        // keeps 0.5; tick two reaches 8.0 and spends 8. Ticks therefore alternate 7 and 8 FE,
        // which makes 150 FE a second.
        int transfer = (int) blockEntity.transferAccum;
        // Skips the tick while less than 1 FE has built up, before the carry is reduced.
        if (transfer <= 0) return;
        blockEntity.transferAccum -= transfer;

        // 1. 推送：尝试向相邻接收设备传输能量
        int pushTransfer = transfer;
        // The push phase walks all six faces and stops once its budget is used. It runs first, so
        // energy pulled in later this tick is not pushed until the next tick.
        for (Direction dir : Direction.values()) {
            if (pushTransfer <= 0) break;
            BlockEntity neighbor = level.getBlockEntity(pos.relative(dir));
            // Iron, energy and luminite cables are skipped here; energy reaches cables through the
            // cascade phase instead.
            if (neighbor instanceof EnergyReceiver receiver
                    && !(neighbor instanceof IronCableBlockEntity)
                    && !(neighbor instanceof EnergyCableBlockEntity)
                    && !(neighbor instanceof LuminiteCableBlockEntity)) {
                // The neighbour is asked about its own face that touches this cable, the opposite
                // of dir: with the neighbour to the east, it is asked about its west face.
                if (neighbor instanceof DirectionalEnergyReceiver der && !der.canAcceptEnergyFrom(dir.getOpposite())) {
                    continue;
                }
                // Each receiver is offered at most the remaining budget and never more than is
                // stored; only the amount it reports as accepted is deducted.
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

        // 2. 反向接口：若网络中存在接收设备，从相邻供能设备抽取
        int extractTransfer = transfer;
        // Extraction gets its own full budget rather than what pushing left, so one tick can push,
        // pull and cascade up to the budget each. The phase is skipped outright when the cable is
        // full.
        if (extractTransfer > 0 && blockEntity.energyStorage < MAX_ENERGY) {
            // Pulling only happens while the connected cables touch some receiver, so a lone cable
            // beside a generator stays empty. Each search starts with a fresh visited set.
            boolean networkHasReceiver = canReachReceiver(level, pos, new HashSet<>());
            if (networkHasReceiver) {
                for (Direction dir : Direction.values()) {
                    if (extractTransfer <= 0) break;
                    BlockPos neighborPos = pos.relative(dir);
                    BlockEntity neighbor = level.getBlockEntity(neighborPos);
                    // canProvideEnergy filters out providers with nothing to give before
                    // extractEnergy is called.
                    if (neighbor instanceof EnergyProvider provider
                            && provider.canProvideEnergy()) {
                        // Asks for no more than the budget left or the free room: with 1995 FE
                        // stored and a budget of 7, need is 5.
                        int need = Math.min(extractTransfer, MAX_ENERGY - blockEntity.energyStorage);
                        if (need > 0) {
                            // The provider is told which of its own faces is being drawn from, so
                            // a face-limited provider such as the iron energy storage gives only
                            // through its front.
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

        // 3. 链式传递：将能量推送给能通向接收设备的相邻电线
        int cascadeTransfer = transfer;
        // The cascade has its own full budget too, and stops as soon as this cable is empty.
        for (Direction dir : Direction.values()) {
            if (blockEntity.energyStorage <= 0 || cascadeTransfer <= 0) break;
            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);

            // The neighbour's search may not pass back through this cable. With cables A and B and
            // a receiver beside A only, A never fills B, so the two do not trade energy back and
            // forth.
            if (isCableType(neighbor) && canReachReceiverExcluding(level, neighborPos, new HashSet<>(), pos)) {
                int toMove = Math.min(cascadeTransfer, blockEntity.energyStorage);
                if (toMove > 0) {
                    if (neighbor instanceof IronCableBlockEntity ironCable) {
                        // The neighbour is the same class, so its field is written directly.
                        // Math.max keeps move from going negative should the neighbour hold more
                        // than the cap.
                        int room = MAX_ENERGY - ironCable.energyStorage;
                        int move = Math.min(toMove, Math.max(0, room));
                        if (move > 0) {
                            ironCable.energyStorage += move;
                            blockEntity.energyStorage -= move;
                            cascadeTransfer -= move;
                            changed = true;
                            // Marks the neighbour dirty as well, so its new amount is saved with
                            // its chunk.
                            ironCable.setChanged();
                        }
                    } else if (neighbor instanceof EnergyCableBlockEntity energyCable) {
                        int room = MAX_ENERGY - energyCable.getEnergyStorage();
                        int move = Math.min(toMove, Math.max(0, room));
                        if (move > 0) {
                            energyCable.receiveEnergyInternal(move);
                            blockEntity.energyStorage -= move;
                            cascadeTransfer -= move;
                            changed = true;
                            energyCable.setChanged();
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
                        // Luminite neighbours are filled up to their own 6000 FE cap.
                        int room = LuminiteCableBlockEntity.MAX_ENERGY - luminiteCable.getEnergyStorage();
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

        if (changed) {
            blockEntity.setChanged();
        }
    }

    /**
     * Used by the cascade phase to decide which neighbours take energy as cables.
     */
    private static boolean isCableType(BlockEntity be) {
        return be instanceof IronCableBlockEntity
                || be instanceof EnergyCableBlockEntity
                || be instanceof SteelCableBlockEntity
                || be instanceof LuminiteCableBlockEntity;
    }

    /** 检查从pos出发是否能通过电线网络到达能量接收设备 */
    private static boolean canReachReceiver(Level level, BlockPos pos, Set<BlockPos> visited) {
        // visited is shared by the whole recursion; a position already in it returns false, which
        // ends loops in ring-shaped networks and searches each cable once.
        if (!visited.add(pos)) return false;

        // 检查相邻方块中是否存在能量接收设备
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            // Any adjacent receiver that is not an iron, energy or luminite cable ends the search,
            // whether or not it can accept energy right now.
            if (neighbor instanceof EnergyReceiver
                    && !(neighbor instanceof IronCableBlockEntity)
                    && !(neighbor instanceof EnergyCableBlockEntity)
                    && !(neighbor instanceof LuminiteCableBlockEntity)) {
                return true;
            }
        }

        // 递归检查相邻电线
        for (Direction dir : Direction.values()) {
            // Cables are entered depth first, only after no direct neighbour was a receiver; iron,
            // energy and luminite cables are walked.
            BlockPos neighborPos = pos.relative(dir);
            if (!visited.contains(neighborPos)) {
                BlockEntity neighbor = level.getBlockEntity(neighborPos);
                if ((neighbor instanceof IronCableBlockEntity
                        || neighbor instanceof EnergyCableBlockEntity
                        || neighbor instanceof LuminiteCableBlockEntity)
                        && canReachReceiver(level, neighborPos, visited)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检查从 pos 出发，是否能通过电线网络（不经过 excludePos）到达可接收能量的设备。
     */
    private static boolean canReachReceiverExcluding(Level level, BlockPos pos, Set<BlockPos> visited, BlockPos excludePos) {
        // The same walk as canReachReceiver, except that excludePos is never tested or entered,
        // and receivers count only while canAcceptEnergy is true. A full machine therefore draws
        // no energy into a branch.
        if (!visited.add(pos)) return false;
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            if (neighborPos.equals(excludePos)) continue;
            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if (neighbor instanceof EnergyReceiver receiver
                    && !(neighbor instanceof IronCableBlockEntity)
                    && !(neighbor instanceof EnergyCableBlockEntity)
                    && !(neighbor instanceof LuminiteCableBlockEntity)
                    && receiver.canAcceptEnergy()) {
                return true;
            }
        }
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            // Skipping excludePos here is what keeps the search from returning through the cable
            // that asked.
            if (visited.contains(neighborPos) || neighborPos.equals(excludePos)) continue;
            BlockEntity neighbor = level.getBlockEntity(neighborPos);
            if ((neighbor instanceof IronCableBlockEntity
                    || neighbor instanceof EnergyCableBlockEntity
                    || neighbor instanceof LuminiteCableBlockEntity)
                    && canReachReceiverExcluding(level, neighborPos, visited, excludePos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read by neighbouring cables to size what they cascade into this one.
     */
    public int getEnergyStorage() {
        return energyStorage;
    }

    /** 内部接口：从其他电线接收能量 */
    public void receiveEnergyInternal(int amount) {
        // Clamps at MAX_ENERGY and discards any excess. The luminite cable sizes its amount by
        // this cable's free room first, so nothing is lost from that caller.
        energyStorage = Math.min(MAX_ENERGY, energyStorage + amount);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("EnergyStorage", energyStorage);
        // The fractional carry is saved as well, so the 7/8 alternation continues after reload.
        tag.putFloat("TransferAccum", transferAccum);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Missing keys read as zero.
        energyStorage = tag.getInt("EnergyStorage");
        transferAccum = tag.getFloat("TransferAccum");
    }
}
