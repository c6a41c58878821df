package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.ThermalGeneratorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Energy bar, a 14x14 flame over the fuel slot that shrinks as the fuel burns (sprite at 176, 0),
 * and the heat bar at (152, 16) (sprite at 184, 20).
 */
public class ThermalGeneratorScreen extends MachineScreen<ThermalGeneratorMenu> {

    public ThermalGeneratorScreen(ThermalGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "thermal_generator", 20);
    }

    @Override
    protected void renderMachine(GuiGraphics guiGraphics, int x, int y) {
        if (menu.isBurning()) {
            // With flame = 5, the blit starts 9 px down at y + 45 and copies sprite rows 9 to 13.
            // The flame is cut from the top and keeps its base.
            int flame = menu.getBurnProgress(14);
            guiGraphics.blit(texture, x + 57, y + 36 + 14 - flame, 176, 14 - flame, 14, flame);
        }
        // Heat uses the same rising bar as energy, with the same top ENERGY_Y, at x = 152.
        drawRisingBar(guiGraphics, x + 152, y + ENERGY_Y, 184, 20, menu.getHeatProgress());
    }
}
