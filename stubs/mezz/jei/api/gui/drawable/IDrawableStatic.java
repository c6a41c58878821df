// Stand-in for JEI's IDrawableStatic (a fixed texture region; can be drawn with parts masked off).
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawableStatic extends IDrawable {
    /** Draws the region less maskTop/maskBottom rows and maskLeft/maskRight columns. */
    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset, int maskTop, int maskBottom, int maskLeft, int maskRight);
}
