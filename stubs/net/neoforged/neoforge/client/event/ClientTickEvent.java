// Stand-in for NeoForge's ClientTickEvent (game bus, fired around each client tick).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    /** Fired after the client has ticked. */
    public static class Post extends ClientTickEvent {
    }
}
