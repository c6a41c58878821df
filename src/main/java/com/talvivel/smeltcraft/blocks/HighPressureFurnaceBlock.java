/*
 * High pressure furnace block: a LitEntityBlock bound to the high pressure furnace block entity
 * type, with that entity's static tick as ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.HighPressureFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class HighPressureFurnaceBlock extends LitEntityBlock<HighPressureFurnaceBlockEntity> {
    public HighPressureFurnaceBlock(Properties properties) {
        super(properties, ModBlockEntities.HIGH_PRESSURE_FURNACE, HighPressureFurnaceBlockEntity::tick);
    }
}
