/*
 * Multi-task furnace block: a LitEntityBlock bound to the multi-task furnace block entity type,
 * with that entity's static tick as ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.MultiTaskFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class MultiTaskFurnaceBlock extends LitEntityBlock<MultiTaskFurnaceBlockEntity> {
    public MultiTaskFurnaceBlock(Properties properties) {
        super(properties, ModBlockEntities.MULTI_TASK_FURNACE, MultiTaskFurnaceBlockEntity::tick);
    }
}
