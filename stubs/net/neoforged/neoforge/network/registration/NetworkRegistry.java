// Stand-in for NeoForge's NetworkRegistry (the registered payloads, and the server player of the local connection).
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    public enum Flow { SERVERBOUND }

    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, String version, Flow flow) {
    }

    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();
    private static ServerPlayer serverPlayer;

    private NetworkRegistry() {
    }

    static synchronized void register(Registration<?> registration) {
        ResourceLocation id = registration.type().id();
        if (PAYLOADS.putIfAbsent(id, registration) != null) {
            throw new IllegalStateException("Payload " + id + " is already registered");
        }
    }

    /** The registration for that payload id, or null. */
    public static synchronized Registration<?> get(ResourceLocation id) {
        return PAYLOADS.get(id);
    }

    public static synchronized List<Registration<?>> all() {
        return List.copyOf(PAYLOADS.values());
    }

    /** Connects the local client to the server side as this player (null disconnects). */
    public static synchronized void setServerPlayer(ServerPlayer player) {
        serverPlayer = player;
    }

    public static synchronized ServerPlayer serverPlayer() {
        return serverPlayer;
    }
}
