// Stand-in for Minecraft's Mth (math helpers).
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int floor(float value) {
        return (int) Math.floor(value);
    }
}
