// Stand-in for Minecraft's ClientPacketListener (the client's connection to the server; payloads go through PacketDistributor).
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
