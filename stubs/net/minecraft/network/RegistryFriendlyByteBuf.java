// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer payload codecs are given (the mod's unit codecs write nothing to it).
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
