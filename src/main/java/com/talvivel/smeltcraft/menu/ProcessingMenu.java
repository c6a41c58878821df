package com.talvivel.smeltcraft.menu;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;

/**
 * Menu of a machine that works one item at a time. Its block entity syncs three values: 0 the
 * progress in ticks, 1 the ticks one operation takes, 2 the stored energy.
 */
public abstract class ProcessingMenu extends MachineMenu {

    protected ProcessingMenu(MenuType<?> type, int id, Container machine, int machineSize,
                             ContainerData data, int maxEnergy) {
        // Stored energy is value 2.
        super(type, id, machine, machineSize, data, 2, maxEnergy);
    }

    /** Progress of the current operation as a share of {@code pixels} (the arrow's width). */
    public int getScaledProgress(int pixels) {
        // Returns 0 while the duration is 0; e.g. 40 of 200 ticks over 22 px gives 4.
        return scaled(data.get(0), data.get(1), pixels);
    }
}
