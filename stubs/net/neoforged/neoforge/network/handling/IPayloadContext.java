// Stand-in for NeoForge's IPayloadContext (what a payload handler knows about the receiving side).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** Runs the task on the receiving side's main thread. */
    CompletableFuture<Void> enqueueWork(Runnable task);

    /** The player on the receiving side: the server player for a payload sent to the server. */
    Player player();
}
