/*
 * Electric furnace block: a LitEntityBlock bound to the electric furnace block entity type, with
 * that entity's static tick as ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.ElectricFurnaceBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class ElectricFurnaceBlock extends LitEntityBlock<ElectricFurnaceBlockEntity> {
    public ElectricFurnaceBlock(Properties properties) {
        super(properties, ModBlockEntities.ELECTRIC_FURNACE, ElectricFurnaceBlockEntity::tick);
    }
}
