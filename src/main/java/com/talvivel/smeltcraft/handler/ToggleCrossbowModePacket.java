/*
 * Defines an empty network payload for a crossbow mode toggle request; it has no fields, so only
 * its TYPE identifies it.
 */
package com.talvivel.smeltcraft.handler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ToggleCrossbowModePacket() implements CustomPacketPayload {

    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("smeltcraft", "toggle_crossbow_mode");
    public static final Type<ToggleCrossbowModePacket> TYPE = new Type<>(ID);
    /**
     * The unit codec writes no bytes and returns this one shared instance whenever the payload is
     * decoded.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleCrossbowModePacket> STREAM_CODEC =
            StreamCodec.unit(new ToggleCrossbowModePacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
