/*
 * Lets an energy receiver refuse input depending on the side it comes from.
 */
package com.talvivel.smeltcraft.blockentity;

import net.minecraft.core.Direction;

public interface DirectionalEnergyReceiver {
    boolean canAcceptEnergyFrom(Direction from);
}
