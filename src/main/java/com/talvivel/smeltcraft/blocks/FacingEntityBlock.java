/*
 * Adds a horizontal FACING property to ModEntityBlock. The property is registered in the state
 * definition, defaults to NORTH, and is set at placement from the direction the placing player
 * looks. The energy storage blocks in ModBlocks extend this class.
 */
package com.talvivel.smeltcraft.blocks;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * An energy storage block. FACING is its output face; it is placed facing the player who places it
 * (the opposite of the player's horizontal facing).
 */
public class FacingEntityBlock<T extends BlockEntity> extends ModEntityBlock<T> {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public FacingEntityBlock(Properties properties, Supplier<BlockEntityType<T>> type, BlockEntityTicker<T> ticker) {
        super(properties, type, ticker);
        // NORTH applies only to states made without a placement context; getStateForPlacement
        // replaces it when a player places the block.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be in the state definition before setValue can use it, because setting a
        // property the block's states lack throws.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Example: a player looking south gives getHorizontalDirection() SOUTH, so FACING becomes
        // NORTH and the face points back at the player.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }
}
