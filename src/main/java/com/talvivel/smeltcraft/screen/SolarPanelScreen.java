/*
 * Draws the solar panel's slotless container screen: renderBg paints the background texture at the
 * screen's top-left corner, and renderLabels adds one line of text with the menu's generation
 * value after the inherited title and inventory labels.
 */
package com.talvivel.smeltcraft.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.talvivel.smeltcraft.menu.SolarPanelMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The panel has no slots: the screen shows its background and the generation per second.
 */
public class SolarPanelScreen extends AbstractContainerScreen<SolarPanelMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/solar_panel.png");

    public SolarPanelScreen(SolarPanelMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Resets the shader colour to opaque white, so a tint left by earlier drawing does not
        // colour the background.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Copies an imageWidth by imageHeight region from the texture's top-left corner (u=0,
        // v=0), so the background must start at that corner of the image.
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderLabels(guiGraphics, mouseX, mouseY);
        // The coordinates (30, 36) are relative to the GUI's corner, because labels are drawn with
        // the origin moved to leftPos, topPos; the text is dark grey without a shadow.
        guiGraphics.drawString(this.font, Component.literal("Generation: " + menu.getGeneration() + " RE/s"),
                30, 36, 0x404040, false);
    }
}
