/*
 * Iron energy storage block: a FacingEntityBlock bound to the iron storage block entity type,
 * passing that entity's static tick as its ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.IronEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class IronEnergyStorageBlock extends FacingEntityBlock<IronEnergyStorageBlockEntity> {
    public IronEnergyStorageBlock(Properties properties) {
        super(properties, ModBlockEntities.IRON_ENERGY_STORAGE, IronEnergyStorageBlockEntity::tick);
    }
}
