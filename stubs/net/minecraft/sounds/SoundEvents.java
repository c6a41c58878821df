// Stand-in for Minecraft's SoundEvents (the vanilla sounds the mod names, registered in BuiltInRegistries.SOUND_EVENT).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The crossbow loading sounds are Holder&lt;SoundEvent&gt; in the game; here all five crossbow sounds are plain SoundEvents. */
public final class SoundEvents {
    public static final SoundEvent CROSSBOW_HIT = register("item.crossbow.hit");
    public static final SoundEvent CROSSBOW_SHOOT = register("item.crossbow.shoot");
    public static final SoundEvent CROSSBOW_LOADING_START = register("item.crossbow.loading_start");
    public static final SoundEvent CROSSBOW_LOADING_MIDDLE = register("item.crossbow.loading_middle");
    public static final SoundEvent CROSSBOW_LOADING_END = register("item.crossbow.loading_end");
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = registerForHolder("item.armor.equip_leather");
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = registerForHolder("item.armor.equip_iron");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = registerForHolder("item.armor.equip_netherite");

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        return registerForHolder(name).value();
    }

    private static Holder<SoundEvent> registerForHolder(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id));
    }
}
