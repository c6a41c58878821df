// Stand-in for JEI's GuiHelper: drawables that draw by blitting their texture region (or rendering an item).
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class StandInGuiHelper implements IGuiHelper {
    @Override
    public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new TextureDrawable(texture, u, v, width, height);
    }

    @Override
    public IDrawableAnimated createAnimatedDrawable(IDrawableStatic drawable, int ticksPerCycle,
                                                    IDrawableAnimated.StartDirection startDirection, boolean inverted) {
        return new AnimatedDrawable(drawable, ticksPerCycle, startDirection, inverted);
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new ItemStackDrawable(stack);
    }

    /** The region (u, v, width, height) of texture. */
    public record TextureDrawable(ResourceLocation texture, int u, int v, int width, int height) implements IDrawableStatic {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            draw(guiGraphics, xOffset, yOffset, 0, 0, 0, 0);
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset, int maskTop, int maskBottom, int maskLeft, int maskRight) {
            int w = width - maskLeft - maskRight;
            int h = height - maskTop - maskBottom;
            if (w > 0 && h > 0) {
                guiGraphics.blit(texture, xOffset + maskLeft, yOffset + maskTop, u + maskLeft, v + maskTop, w, h);
            }
        }
    }

    /**
     * Shows a part of drawable that changes with the client level's game time, repeating every ticksPerCycle ticks.
     * Not inverted: the shown part grows from the startDirection edge, from nothing to whole.
     * Inverted: the drawable starts whole and is hidden from the startDirection edge on.
     */
    public record AnimatedDrawable(IDrawableStatic drawable, int ticksPerCycle, IDrawableAnimated.StartDirection startDirection,
                                   boolean inverted) implements IDrawableAnimated {
        @Override
        public int getWidth() {
            return drawable.getWidth();
        }

        @Override
        public int getHeight() {
            return drawable.getHeight();
        }

        /** How far the cycle is, in pixels of the animated side (0 up to the width or height). */
        public int progress() {
            var level = Minecraft.getInstance().level;
            long time = level == null ? 0 : level.getGameTime();
            boolean vertical = startDirection == StartDirection.TOP || startDirection == StartDirection.BOTTOM;
            int max = vertical ? drawable.getHeight() : drawable.getWidth();
            return (int) (Math.floorMod(time, (long) ticksPerCycle) * max / ticksPerCycle);
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            int p = progress();
            boolean vertical = startDirection == StartDirection.TOP || startDirection == StartDirection.BOTTOM;
            int mask = inverted ? p : (vertical ? drawable.getHeight() : drawable.getWidth()) - p;
            // Inverted masks the start edge itself; otherwise the mask sits on the opposite edge and shrinks.
            StartDirection side = inverted ? startDirection : switch (startDirection) {
                case TOP -> StartDirection.BOTTOM;
                case BOTTOM -> StartDirection.TOP;
                case LEFT -> StartDirection.RIGHT;
                case RIGHT -> StartDirection.LEFT;
            };
            drawable.draw(guiGraphics, xOffset, yOffset,
                    side == StartDirection.TOP ? mask : 0, side == StartDirection.BOTTOM ? mask : 0,
                    side == StartDirection.LEFT ? mask : 0, side == StartDirection.RIGHT ? mask : 0);
        }
    }

    /** An item's 16x16 icon. */
    public record ItemStackDrawable(ItemStack stack) implements IDrawable {
        @Override
        public int getWidth() {
            return 16;
        }

        @Override
        public int getHeight() {
            return 16;
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            guiGraphics.renderItem(stack, xOffset, yOffset);
        }
    }
}
