// Stand-in for Minecraft's DamageSource (a damage kind plus the direct and the causing entity).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** The damage kind is a plain message id ("player", "mob", "arrow", "thorns", "generic") instead of a DamageType holder. */
public class DamageSource {
    private final String msgId;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** The entity that caused the damage (the shooter of an arrow). */
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    /** The entity that dealt the damage directly (the arrow itself). */
    @Nullable
    public Entity getDirectEntity() {
        return directEntity;
    }
}
