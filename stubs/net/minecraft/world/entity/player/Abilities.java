// Stand-in for Minecraft's Abilities (player ability flags).
package net.minecraft.world.entity.player;

public class Abilities {
    /** True in creative mode: using up items does not consume them. */
    public boolean instabuild;
}
