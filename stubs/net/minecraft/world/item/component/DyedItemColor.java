// Stand-in for Minecraft's DyedItemColor (the RGB colour of dyed leather armour).
package net.minecraft.world.item.component;

public record DyedItemColor(int rgb, boolean showInTooltip) {
}
