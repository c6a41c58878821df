package com.talvivel.smeltcraft.menu;

import java.util.function.Predicate;

import com.talvivel.smeltcraft.items.IEnergyItem;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Shared part of the machine menus: the machine's slots first (outputs last), then the player's
 * 27 inventory slots and 9 hotbar slots; the machine's synced values, one of which is its stored
 * energy. On the client there is no block entity, so the slots sit on an empty container of the
 * machine's size and the data on a fresh holder, both filled by the server's sync.
 */
public abstract class MachineMenu extends AbstractContainerMenu {

    /** Height in pixels of the energy bar the screens draw. */
    public static final int ENERGY_BAR_HEIGHT = 54;

    protected final Container container;
    protected final ContainerData data;
    private final int energyIndex;
    private final int maxEnergy;
    private int machineSlots;
    private int firstOutput = -1;

    /**
     * machine is null on the client; machineSize must then equal the server's slot count so slot
     * indices line up. energyIndex picks the data value holding stored energy.
     */
    protected MachineMenu(MenuType<?> type, int id, Container machine, int machineSize,
                          ContainerData data, int energyIndex, int maxEnergy) {
        super(type, id);
        this.container = machine != null ? machine : new SimpleContainer(machineSize);
        this.data = data;
        this.energyIndex = energyIndex;
        this.maxEnergy = maxEnergy;
        // Registers every data value for syncing; the client's holder must have the same count as
        // the server's.
        addDataSlots(data);
    }

    /** Adds the machine's next slot, which takes only the items {@code accepts} allows. */
    protected void addMachineSlot(int x, int y, Predicate<ItemStack> accepts) {
        // Keeps inputs before outputs, so quickMoveStack can treat slots 0 up to firstOutput as
        // exactly the inputs.
        if (firstOutput >= 0) {
            throw new IllegalStateException("output slots come last");
        }
        addSlot(new MachineSlot(container, machineSlots++, x, y, accepts));
    }

    protected void addMachineSlot(int x, int y) {
        addMachineSlot(x, y, stack -> true);
    }

    /** A slot that charges an energy item; it takes nothing else. */
    protected void addChargeSlot(int x, int y) {
        addMachineSlot(x, y, stack -> stack.getItem() instanceof IEnergyItem);
    }

    /** A result slot: the player takes from it but puts nothing in. */
    protected void addOutputSlot(int x, int y) {
        // Only the first output is recorded; later outputs follow it.
        if (firstOutput < 0) {
            firstOutput = machineSlots;
        }
        addSlot(new MachineSlot(container, machineSlots++, x, y, stack -> false));
    }

    /** The player's inventory (3 rows of 9 at y=84) and hotbar (y=142); call after the machine's slots. */
    protected void addPlayerInventory(Inventory playerInv) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // These map to player inventory 9-35; e.g. row 2, col 8 is inventory index 35 at
                // (152, 120).
                addSlot(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    /**
     * Shift-click: a machine slot's stack goes to the player's inventory (hotbar last); a player
     * stack goes into the machine's input slots that accept it, else between inventory and hotbar.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        // Copied before moving, since moveItemStackTo shrinks stack in place.
        ItemStack original = stack.copy();
        int inventoryStart = machineSlots;
        int hotbarStart = inventoryStart + 27;
        int end = hotbarStart + 9;
        // Outputs lie outside this range, so a shift-click never merges into one.
        int inputEnd = firstOutput >= 0 ? firstOutput : machineSlots;
        if (index < machineSlots) {
            // Reverse order, so the last hotbar slot is tried first.
            if (!moveItemStackTo(stack, inventoryStart, end, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, inputEnd, false)) {
            // No input took it: move between main inventory and hotbar instead.
            boolean moved = index < hotbarStart
                    ? moveItemStackTo(stack, hotbarStart, end, false)
                    : moveItemStackTo(stack, inventoryStart, hotbarStart, false);
            if (!moved) {
                // EMPTY tells the caller to stop repeating the move.
                return ItemStack.EMPTY;
            }
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    public int getEnergy() {
        return data.get(energyIndex);
    }

    public int getMaxEnergy() {
        return maxEnergy;
    }

    /** Filled height of the energy bar, 0 to {@link #ENERGY_BAR_HEIGHT}. */
    public int getEnergyProgress() {
        return scaled(getEnergy(), maxEnergy, ENERGY_BAR_HEIGHT);
    }

    /** {@code value} of {@code max} as a share of {@code pixels}, clamped; 0 when max is 0. */
    protected static int scaled(int value, int max, int pixels) {
        if (max <= 0 || value <= 0) {
            return 0;
        }
        // The long product avoids int overflow, e.g. 50,000,000 × 54; value 300 of max 1000 at 54
        // px gives 16.
        return (int) Math.min(pixels, (long) value * pixels / max);
    }

    private static final class MachineSlot extends Slot {
        private final Predicate<ItemStack> accepts;

        MachineSlot(Container container, int index, int x, int y, Predicate<ItemStack> accepts) {
            super(container, index, x, y);
            this.accepts = accepts;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return accepts.test(stack);
        }
    }
}
