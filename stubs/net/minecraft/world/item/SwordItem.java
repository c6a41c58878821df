// Stand-in for Minecraft's SwordItem (a tiered melee weapon).
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class SwordItem extends TieredItem {
    /**
     * Adds no tool component; vanilla swords get one.
     */
    public SwordItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    /** Main-hand attack damage (given + tier bonus) and attack speed modifiers. */
    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return DiggerItem.createAttributes(tier, (float) attackDamage, attackSpeed);
    }
}
