/*
 * Creates the night vision toggle key on K under the smeltcraft category; the field stays null
 * until registerKeys handles the registration event, and ModNightVisionHandler checks for that
 * null.
 */
package com.talvivel.smeltcraft.handler;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class ModKeyBindings {

    public static KeyMapping TOGGLE_NIGHT_VISION;

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        TOGGLE_NIGHT_VISION = new KeyMapping(
                "key.smeltcraft.toggle_night_vision",
                75, // GLFW_KEY_K
                "key.categories.smeltcraft"
        );
        event.register(TOGGLE_NIGHT_VISION);
    }
}
