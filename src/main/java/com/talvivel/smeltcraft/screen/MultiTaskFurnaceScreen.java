/*
 * Draws the multi-task furnace GUI: the panel texture, one energy bar that fills upward and three
 * progress bars that fill downward. The bar values are read from the menu each frame. A hover
 * tooltip shows stored energy against MultiTaskFurnaceBlockEntity.MAX_ENERGY.
 */
package com.talvivel.smeltcraft.screen;

import com.talvivel.smeltcraft.blockentity.MultiTaskFurnaceBlockEntity;
import com.talvivel.smeltcraft.menu.MultiTaskFurnaceMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MultiTaskFurnaceScreen extends AbstractContainerScreen<MultiTaskFurnaceMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/multi_task_furnace.png");

    public MultiTaskFurnaceScreen(MultiTaskFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Centres the 176 by 166 panel in the window. The bar sprites are taken from the texture
        // at u=176, just right of the panel area.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        guiGraphics.blit(TEXTURE, x, y, 0, 0, imageWidth, imageHeight);

        int electricPixels = menu.getEnergyProgress();
        if (electricPixels > 0) {
            // Bottom-up fill of a 54-pixel bar. With electricPixels 20, the sprite starts 34
            // pixels down at y+50 and is sampled from v=68, so only the lower 20 pixels show.
            guiGraphics.blit(TEXTURE, x + 14, y + 16 + (54 - electricPixels),
                    176, 34 + (54 - electricPixels), 8, electricPixels);
        }

        int progress1 = menu.getProgress1();
        if (progress1 > 0) {
            // Each of the three process bars is 12 wide, starts at y+32 and grows downward by its
            // progress value, sharing the sprite at (176, 0). The columns sit 36 pixels apart.
            guiGraphics.blit(TEXTURE, x + 46, y + 32, 176, 0, 12, progress1);
        }

        int progress2 = menu.getProgress2();
        if (progress2 > 0) {
            guiGraphics.blit(TEXTURE, x + 82, y + 32, 176, 0, 12, progress2);
        }

        int progress3 = menu.getProgress3();
        if (progress3 > 0) {
            guiGraphics.blit(TEXTURE, x + 118, y + 32, 176, 0, 12, progress3);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        int x = this.leftPos + 14;
        int y = this.topPos + 16;
        // This hit box matches the energy bar drawn in renderBg (8 by 54 at offset 14, 16). It is
        // checked after super.render and the slot tooltip, so this text is drawn last and stays on
        // top.
        if (mouseX >= x && mouseX < x + 8 && mouseY >= y && mouseY < y + 54) {
            guiGraphics.renderTooltip(this.font,
                    Component.literal("RE: " + menu.getEnergy() + " / " + MultiTaskFurnaceBlockEntity.MAX_ENERGY), mouseX, mouseY);
        }
    }
}
