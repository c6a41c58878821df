// Stand-in for Minecraft's Feature (a kind of world-gen feature; only named here, never placed).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = new Feature<>("minecraft:ore") { };

    /** The feature's id, e.g. "minecraft:ore". */
    public final String name;

    protected Feature(String name) {
        this.name = name;
    }
}
