/*
 * Steel energy storage block: a FacingEntityBlock bound to the steel storage block entity type,
 * passing that entity's static tick as its ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.SteelEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class SteelEnergyStorageBlock extends FacingEntityBlock<SteelEnergyStorageBlockEntity> {
    public SteelEnergyStorageBlock(Properties properties) {
        super(properties, ModBlockEntities.STEEL_ENERGY_STORAGE, SteelEnergyStorageBlockEntity::tick);
    }
}
