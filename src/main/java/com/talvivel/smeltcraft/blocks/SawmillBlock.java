/*
 * Sawmill block: a LitEntityBlock, so its state carries LIT, bound to the sawmill block entity
 * type and its tick.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.SawmillBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class SawmillBlock extends LitEntityBlock<SawmillBlockEntity> {
    public SawmillBlock(Properties properties) {
        super(properties, ModBlockEntities.SAWMILL, SawmillBlockEntity::tick);
    }
}
