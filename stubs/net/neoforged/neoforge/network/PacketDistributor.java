// Stand-in for NeoForge's PacketDistributor: sending to the server encodes, decodes and handles the payload there.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer player = NetworkRegistry.serverPlayer();
        if (player == null) {
            throw new IllegalStateException("Not connected to a server");
        }
        deliver(payload, player);
        for (CustomPacketPayload other : payloads) {
            deliver(other, player);
        }
    }

    private static void deliver(CustomPacketPayload payload, ServerPlayer player) {
        NetworkRegistry.Registration<?> registration = NetworkRegistry.get(payload.type().id());
        if (registration == null || registration.flow() != NetworkRegistry.Flow.SERVERBOUND) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent to the server");
        }
        handle(registration, payload, player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void handle(NetworkRegistry.Registration<T> registration,
            CustomPacketPayload payload, ServerPlayer player) {
        // The payload is encoded and decoded in memory and then handled straight away, with no
        // network hop.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // This runs the task at once on the caller's thread, unlike NeoForge, which queues
                // it for the main thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }

            @Override
            public Player player() {
                return player;
            }
        });
    }
}
