package com.talvivel.smeltcraft.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.talvivel.smeltcraft.menu.MachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Shared part of the machine screens: the 176x166 background from
 * {@code smeltcraft:textures/gui/<name>.png}, the 8x54 energy bar at (14, 16) filled from the
 * bottom with the sprite at u=176, and the "RE: energy / capacity" tooltip over it.
 */
public abstract class MachineScreen<T extends MachineMenu> extends AbstractContainerScreen<T> {

    protected static final int ENERGY_X = 14;
    protected static final int ENERGY_Y = 16;
    protected static final int BAR_WIDTH = 8;

    protected final ResourceLocation texture;
    private final int energyV;

    /** {@code energyV} is the top of the full energy bar sprite in the texture. */
    protected MachineScreen(T menu, Inventory playerInventory, Component title, String name, int energyV) {
        super(menu, playerInventory, title);
        this.texture = ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/" + name + ".png");
        this.energyV = energyV;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Resets any tint left by earlier drawing, so the panel keeps its texture colours.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, texture);
        // The bar sprite sits at u=176, just right of this 176-wide panel in the same texture.
        guiGraphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        drawRisingBar(guiGraphics, leftPos + ENERGY_X, topPos + ENERGY_Y, 176, energyV, menu.getEnergyProgress());
        // Drawn after the energy bar so machine gauges lie on top of it.
        renderMachine(guiGraphics, leftPos, topPos);
    }

    /** Draws the machine's own gauges over the background; (x, y) is the panel's corner. */
    protected void renderMachine(GuiGraphics guiGraphics, int x, int y) {
    }

    /** An 8 px wide bar of {@link MachineMenu#ENERGY_BAR_HEIGHT} filled {@code filled} px from the bottom. */
    protected void drawRisingBar(GuiGraphics guiGraphics, int x, int y, int u, int v, int filled) {
        if (filled > 0) {
            // Skips the empty top; e.g. 20 filled draws sprite rows 34-53 at y+34.
            int empty = MachineMenu.ENERGY_BAR_HEIGHT - filled;
            guiGraphics.blit(texture, x, y + empty, u, v + empty, BAR_WIDTH, filled);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
        int x = leftPos + ENERGY_X;
        int y = topPos + ENERGY_Y;
        // Half-open bounds matching the 8x54 bar drawn in renderBg.
        if (mouseX >= x && mouseX < x + BAR_WIDTH && mouseY >= y && mouseY < y + MachineMenu.ENERGY_BAR_HEIGHT) {
            guiGraphics.renderTooltip(this.font,
                    Component.literal("RE: " + menu.getEnergy() + " / " + menu.getMaxEnergy()), mouseX, mouseY);
        }
    }
}
