package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.ProcessingMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of a one-item-at-a-time machine: the energy bar plus a progress arrow that fills from
 * the left, drawn from the sprite at (176, 0) where JEI's recipe click area sits.
 */
public abstract class ProcessingScreen<T extends ProcessingMenu> extends MachineScreen<T> {

    private final int arrowX;
    private final int arrowY;
    private final int arrowWidth;
    private final int arrowHeight;

    protected ProcessingScreen(T menu, Inventory playerInventory, Component title, String name, int energyV,
                               int arrowX, int arrowY, int arrowWidth, int arrowHeight) {
        super(menu, playerInventory, title, name, energyV);
        this.arrowX = arrowX;
        this.arrowY = arrowY;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
    }

    @Override
    protected void renderMachine(GuiGraphics guiGraphics, int x, int y) {
        // Progress scaled to the arrow's width in pixels. The sprite is cut to that width, so the
        // arrow grows from its left edge.
        int filled = menu.getScaledProgress(arrowWidth);
        // At zero progress nothing is drawn, and only the background shows.
        if (filled > 0) {
            // The source is (176, 0) on the machine texture. The width is the filled part and the
            // height is the full arrow.
            guiGraphics.blit(texture, x + arrowX, y + arrowY, 176, 0, filled, arrowHeight);
        }
    }
}
