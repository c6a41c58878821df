/*
 * Luminite energy storage block: a FacingEntityBlock bound to the luminite storage block entity
 * type, passing that entity's static tick as its ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.LuminiteEnergyStorageBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class LuminiteEnergyStorageBlock extends FacingEntityBlock<LuminiteEnergyStorageBlockEntity> {
    public LuminiteEnergyStorageBlock(Properties properties) {
        super(properties, ModBlockEntities.LUMINITE_ENERGY_STORAGE, LuminiteEnergyStorageBlockEntity::tick);
    }
}
