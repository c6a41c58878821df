// Stand-in for Minecraft's CriteriaTriggers (the game's advancement triggers).
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ShotCrossbowTrigger;

public class CriteriaTriggers {
    public static final ShotCrossbowTrigger SHOT_CROSSBOW = new ShotCrossbowTrigger();
}
