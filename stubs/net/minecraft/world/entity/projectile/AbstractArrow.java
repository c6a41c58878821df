// Stand-in for Minecraft's AbstractArrow (owner, base damage, pickup rule, launch velocity; no flight).
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    public AbstractArrow.Pickup pickup = AbstractArrow.Pickup.DISALLOWED;
    @Nullable private final Entity owner;
    @Nullable private final ItemStack firedFromWeapon;
    private double baseDamage = 2.0;
    @Nullable private SoundEvent soundEvent;

    /** Starts at the owner's position; a player owner may pick it up. The pickup stack is not kept (no pickups here). */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, @Nullable Entity owner,
                            ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        super(type, level);
        this.owner = owner;
        this.firedFromWeapon = firedFromWeapon;
        if (owner != null) {
            // Starts at the owner's feet; Minecraft uses its eye height minus 0.1.
            setPos(owner.getX(), owner.getY(), owner.getZ());
            if (owner instanceof net.minecraft.world.entity.player.Player) pickup = Pickup.ALLOWED;
        }
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public void setSoundEvent(SoundEvent soundEvent) {
        this.soundEvent = soundEvent;
    }

    /** Sets the motion to (x, y, z) scaled to {@code velocity}; inaccuracy spread is left out. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        double scale = length < 1.0E-4 ? 0.0 : velocity / length;
        setDeltaMovement(new Vec3(x * scale, y * scale, z * scale));
    }

    public enum Pickup {
        DISALLOWED, ALLOWED
    }
}
