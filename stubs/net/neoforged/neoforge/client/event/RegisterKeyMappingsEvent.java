// Stand-in for NeoForge's RegisterKeyMappingsEvent (mod bus; registered keys join the client's key list).
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings;

    /** Registered keys are added to {@code keyMappings} (the client's key list). */
    public RegisterKeyMappingsEvent(List<KeyMapping> keyMappings) {
        this.keyMappings = keyMappings;
    }

    public void register(KeyMapping key) {
        if (keyMappings.contains(key)) {
            throw new IllegalArgumentException("Key mapping registered twice: " + key);
        }
        keyMappings.add(key);
    }
}
