/*
 * Contract for blocks that cables pull energy from, given the amount wanted and the side it leaves
 * through.
 */
package com.talvivel.smeltcraft.blockentity;

import net.minecraft.core.Direction;

public interface EnergyProvider {
    int extractEnergy(int amount, Direction side);
    boolean canProvideEnergy();
}
