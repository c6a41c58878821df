// Stand-in for Minecraft's PickaxeItem (a tiered pickaxe).
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    /**
     * Passes no mineable tag; vanilla uses BlockTags.MINEABLE_WITH_PICKAXE.
     */
    public PickaxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
