/*
 * Reuses the shared machine screen with the solar_turbine_generator texture name and energy sprite
 * offset 20, and only adds a text line with the menu's generation per second.
 */
package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.menu.SolarTurbineGeneratorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Energy bar, charge slot and the current generation per second as text.
 */
public class SolarTurbineGeneratorScreen extends MachineScreen<SolarTurbineGeneratorMenu> {

    public SolarTurbineGeneratorScreen(SolarTurbineGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "solar_turbine_generator", 20);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderLabels(guiGraphics, mouseX, mouseY);
        // Drawn after the inherited labels at (30, 20) relative to the GUI's corner, in dark grey
        // with no shadow.
        guiGraphics.drawString(this.font, Component.literal("Generation: " + menu.getGeneration() + " RE/s"),
                30, 20, 0x404040, false);
    }
}
