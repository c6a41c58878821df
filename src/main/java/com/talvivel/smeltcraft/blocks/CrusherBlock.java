/*
 * Crusher block: a LitEntityBlock, so its state carries LIT, bound to the crusher block entity
 * type and its tick.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.CrusherBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class CrusherBlock extends LitEntityBlock<CrusherBlockEntity> {
    public CrusherBlock(Properties properties) {
        super(properties, ModBlockEntities.CRUSHER, CrusherBlockEntity::tick);
    }
}
