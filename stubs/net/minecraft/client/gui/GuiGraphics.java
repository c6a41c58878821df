// Stand-in for Minecraft's GuiGraphics: records every blit and text draw in {@link #draws}.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** One recorded draw call. */
    public interface Draw {
    }

    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) implements Draw {
    }

    public record Text(Component text, int x, int y, int color, boolean shadow) implements Draw {
    }

    public record Tooltip(Component text, ItemStack stack, int x, int y) implements Draw {
    }

    public record ItemDraw(ItemStack stack, int x, int y) implements Draw {
    }

    private static final Map<ResourceLocation, Boolean> TEXTURES_FOUND = new ConcurrentHashMap<>();

    public final List<Draw> draws = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    /** Moves what is drawn next by (dx, dy), as the game's pose().translate does. */
    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    /** Draws a width x height region of the texture at (u, v); fails when assets/<ns>/<path> is not on the classpath. */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        // A missing texture throws here; the game draws its missing-texture pattern instead.
        if (!TEXTURES_FOUND.computeIfAbsent(texture, GuiGraphics::onClasspath)) {
            throw new IllegalStateException("Missing texture: " + texture);
        }
        draws.add(new Blit(texture, offsetX + x, offsetY + y, u, v, width, height));
    }

    /** Draws the stack's 16x16 item icon. */
    public void renderItem(ItemStack stack, int x, int y) {
        draws.add(new ItemDraw(stack, offsetX + x, offsetY + y));
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        draws.add(new Text(text, offsetX + x, offsetY + y, color, shadow));
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        draws.add(new Tooltip(text, ItemStack.EMPTY, mouseX, mouseY));
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        draws.add(new Tooltip(null, stack, mouseX, mouseY));
    }

    private static boolean onClasspath(ResourceLocation texture) {
        String name = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null && loader.getResource(name) != null) {
            return true;
        }
        return GuiGraphics.class.getClassLoader().getResource(name) != null;
    }
}
