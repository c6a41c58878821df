package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.MultiTaskFurnaceBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Three lanes: inputs 0-2 in a row above outputs 3-5. Synced values: 0 energy, then per lane i
 * 1+2i progress and 2+2i ticks per item.
 */
public class MultiTaskFurnaceMenu extends MachineMenu {

    /** Height of a lane's progress bar (the screen's 12x25 bars). */
    public static final int PROGRESS_HEIGHT = 25;

    public MultiTaskFurnaceMenu(int id, Inventory playerInv) {
        // Seven values: energy, then progress and ticks per item for each of the three lanes.
        this(id, playerInv, null, new SimpleContainerData(7));
    }

    public MultiTaskFurnaceMenu(int id, Inventory playerInv, MultiTaskFurnaceBlockEntity entity, ContainerData data) {
        super(ModMenus.MULTI_TASK_FURNACE.get(), id, entity, 6, data, 0, MultiTaskFurnaceBlockEntity.MAX_ENERGY);
        // Inputs at x 44, 80, 116 first; outputs must come after all of them.
        for (int lane = 0; lane < 3; lane++) {
            addMachineSlot(44 + lane * 36, 13);
        }
        for (int lane = 0; lane < 3; lane++) {
            addOutputSlot(44 + lane * 36, 59);
        }
        addPlayerInventory(playerInv);
    }

    private int laneProgress(int lane) {
        // A lane with 0 ticks per item shows an empty bar.
        return scaled(data.get(1 + lane * 2), data.get(2 + lane * 2), PROGRESS_HEIGHT);
    }

    public int getProgress1() {
        return laneProgress(0);
    }

    public int getProgress2() {
        return laneProgress(1);
    }

    public int getProgress3() {
        return laneProgress(2);
    }
}
