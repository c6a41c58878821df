// Stand-in for Minecraft's ShotCrossbowTrigger (advancement trigger fired when a player shoots a crossbow).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ShotCrossbowTrigger {
    public record Fired(ServerPlayer player, ItemStack weapon) {
    }

    /** Every trigger so far, in order (the weapon as it was when fired). */
    public final List<Fired> fired = new ArrayList<>();

    /**
     * Only records the call; unlike the game, it grants no advancement.
     */
    public void trigger(ServerPlayer player, ItemStack weapon) {
        fired.add(new Fired(player, weapon.copy()));
    }
}
