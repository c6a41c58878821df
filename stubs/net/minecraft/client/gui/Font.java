// Stand-in for Minecraft's Font (the screen's text renderer; GuiGraphics records text instead of drawing glyphs).
package net.minecraft.client.gui;

public class Font {
}
