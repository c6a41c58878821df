/*
 * Adds the boolean LIT property to ModEntityBlock, registered in the state definition and false in
 * the default state. No placement override is present, so placement uses the default state and a
 * new block starts unlit. The machine and generator blocks in ModBlocks extend this class.
 */
package com.talvivel.smeltcraft.blocks;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A machine block whose LIT state its block entity turns on while working; placed unlit. */
public class LitEntityBlock<T extends BlockEntity> extends ModEntityBlock<T> {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public LitEntityBlock(Properties properties, Supplier<BlockEntityType<T>> type, BlockEntityTicker<T> ticker) {
        super(properties, type, ticker);
        // The default state is what placement returns, so false here is what makes a freshly
        // placed machine unlit.
        registerDefaultState(stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // LIT must be in the state definition before setValue can use it; setting an absent
        // property throws.
        builder.add(LIT);
    }
}
