// Stand-in for Minecraft's EntityType (the vanilla types the mod and the host name, registered in BuiltInRegistries.ENTITY_TYPE).
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player");
    public static final EntityType<Zombie> ZOMBIE = register("zombie");
    public static final EntityType<Piglin> PIGLIN = register("piglin");
    /**
     * These two are typed by LivingEntity here, while Minecraft declares them as
     * EntityType<EnderDragon> and EntityType<WitherBoss>.
     */
    public static final EntityType<LivingEntity> ENDER_DRAGON = register("ender_dragon");
    public static final EntityType<LivingEntity> WITHER = register("wither");
    public static final EntityType<Arrow> ARROW = register("arrow");
    public static final EntityType<ItemEntity> ITEM = register("item");

    private final ResourceLocation id;

    private EntityType(ResourceLocation id) {
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> register(String name) {
        EntityType<T> type = new EntityType<>(ResourceLocation.withDefaultNamespace(name));
        BuiltInRegistries.ENTITY_TYPE.register(type.id, type);
        return type;
    }

    /** Tag membership is the game's data, bound in TagRegistry. */
    public boolean is(TagKey<EntityType<?>> tag) {
        return TagRegistry.contains(tag, this);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
