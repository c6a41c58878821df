// Stand-in for Minecraft's Arrow (the plain arrow ArrowItem.createArrow makes).
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    /**
     * Unlike the game, pickup-stack potion contents are ignored.
     */
    public Arrow(Level level, LivingEntity owner, ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        super(EntityType.ARROW, level, owner, pickupItemStack, firedFromWeapon);
    }
}
