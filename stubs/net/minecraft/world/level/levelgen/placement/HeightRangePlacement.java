// Stand-in for Minecraft's HeightRangePlacement (picks the y of each attempt from a height range).
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    /** "triangle": most attempts near the middle of [minInclusive, maxInclusive]. */
    public final String distribution;
    public final VerticalAnchor minInclusive;
    public final VerticalAnchor maxInclusive;

    private HeightRangePlacement(String distribution, VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        this.distribution = distribution;
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static HeightRangePlacement triangle(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement("triangle", minInclusive, maxInclusive);
    }
}
