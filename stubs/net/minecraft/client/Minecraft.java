// Stand-in for Minecraft's client (Minecraft.getInstance()): the client player, level and font; creates no world itself.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The client player's connection to the server; null without a player. */
    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }
}
