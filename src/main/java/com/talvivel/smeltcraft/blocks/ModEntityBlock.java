package com.talvivel.smeltcraft.blocks;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block with one block entity type. The block entity's static tick runs on the server only. Using
 * the block opens the block entity's menu when it has one, and removing the block drops the items
 * the block entity holds.
 */
public class ModEntityBlock<T extends BlockEntity> extends BaseEntityBlock {
    /**
     * Kept as a supplier and resolved only on use, after block entity types are registered.
     */
    private final Supplier<BlockEntityType<T>> type;
    private final BlockEntityTicker<T> ticker;

    public ModEntityBlock(Properties properties, Supplier<BlockEntityType<T>> type, BlockEntityTicker<T> ticker) {
        super(properties);
        this.type = type;
        this.ticker = ticker;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return type.get().create(pos, state);
    }

    @Override
    public <A extends BlockEntity> BlockEntityTicker<A> getTicker(Level level, BlockState state, BlockEntityType<A> askedType) {
        // Null on the client, so the tick is never scheduled there; createTickerHelper also gives
        // null when askedType is not this block's type.
        return level.isClientSide() ? null : createTickerHelper(askedType, type.get(), ticker);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // PASS lets a block entity without a menu fall through to other interactions.
        if (!(level.getBlockEntity(pos) instanceof MenuProvider menuProvider)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            // The menu opens from the server only; the client just reports success.
            player.openMenu(menuProvider);
        }
        // SUCCESS on the client swings the arm; CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a change to another block removes the block entity; a state change (LIT, FACING) keeps it.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof Container container) {
            Containers.dropContents(level, pos, container);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
