/*
 * Stops piglins from choosing a target that has the golden peace effect by clearing the target
 * they are about to set.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.effects.ModEffects;

import net.minecraft.world.entity.monster.piglin.Piglin;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public class ModPiglinHandler {

    // 金色和平：免疫猪灵仇恨
    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof Piglin) {
            // The new target is null when a piglin is dropping its target, so the check prevents
            // calling hasEffect on null.
            if (event.getNewAboutToBeSetTarget() != null &&
                event.getNewAboutToBeSetTarget().hasEffect(ModEffects.GOLDEN_PEACE)) {
                event.setNewAboutToBeSetTarget(null);
            }
        }
    }
}
