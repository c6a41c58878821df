/*
 * Copper energy storage block: a FacingEntityBlock bound to the copper storage block entity type,
 * passing that entity's static tick as its ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.CopperEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class CopperEnergyStorageBlock extends FacingEntityBlock<CopperEnergyStorageBlockEntity> {
    public CopperEnergyStorageBlock(Properties properties) {
        super(properties, ModBlockEntities.COPPER_ENERGY_STORAGE, CopperEnergyStorageBlockEntity::tick);
    }
}
