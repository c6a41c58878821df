// Stand-in for NeoForge's FMLClientSetupEvent (mod bus, fired once the client is set up).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
