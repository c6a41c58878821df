/*
 * Infusion machine block: a LitEntityBlock bound to the infusion machine block entity type, with
 * that entity's static tick as ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.InfusionMachineBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class InfusionMachineBlock extends LitEntityBlock<InfusionMachineBlockEntity> {
    public InfusionMachineBlock(Properties properties) {
        super(properties, ModBlockEntities.INFUSION_MACHINE, InfusionMachineBlockEntity::tick);
    }
}
