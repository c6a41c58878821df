/*
 * Thermal generator block: a LitEntityBlock bound to the thermal generator block entity type, with
 * that entity's static tick as ticker.
 */
package com.talvivel.smeltcraft.blocks;

import com.talvivel.smeltcraft.blockentity.ThermalGeneratorBlockEntity;
import com.talvivel.smeltcraft.blockentity.ModBlockEntities;

public class ThermalGeneratorBlock extends LitEntityBlock<ThermalGeneratorBlockEntity> {
    public ThermalGeneratorBlock(Properties properties) {
        super(properties, ModBlockEntities.THERMAL_GENERATOR, ThermalGeneratorBlockEntity::tick);
    }
}
