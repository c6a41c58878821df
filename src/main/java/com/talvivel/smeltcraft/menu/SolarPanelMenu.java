/*
 * Solar panel menu with no item slots, only one synced integer that is read back as the generation
 * value.
 */
package com.talvivel.smeltcraft.menu;

import com.talvivel.smeltcraft.blockentity.SolarPanelBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

public class SolarPanelMenu extends AbstractContainerMenu {

    private final ContainerData data;

    public SolarPanelMenu(int id, Inventory playerInv) {
        // Client-side path: the block entity is null, and a blank one-slot data holder is later
        // filled by the server's synced value.
        this(id, playerInv, null, new SimpleContainerData(1));
    }

    public SolarPanelMenu(int id, Inventory playerInv,
                          SolarPanelBlockEntity entity, ContainerData data) {
        super(ModMenus.SOLAR_PANEL.get(), id);
        this.data = data;
        // Registering the data slots is what carries the server's value to the client copy;
        // without it the client keeps its initial value.
        addDataSlots(data);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public int getGeneration() {
        return data.get(0);
    }
}
