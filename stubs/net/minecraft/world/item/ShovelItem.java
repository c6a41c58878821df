// Stand-in for Minecraft's ShovelItem (a tiered shovel).
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    /**
     * Passes no mineable tag; vanilla uses BlockTags.MINEABLE_WITH_SHOVEL.
     */
    public ShovelItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
