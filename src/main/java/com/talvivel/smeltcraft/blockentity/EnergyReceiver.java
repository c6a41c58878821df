/*
 * Contract for blocks that take offered energy and report how much they took.
 */
package com.talvivel.smeltcraft.blockentity;

public interface EnergyReceiver {
    int receiveEnergy(int amount);
    boolean canAcceptEnergy();
}
