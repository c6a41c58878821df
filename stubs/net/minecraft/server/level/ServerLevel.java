// Stand-in for Minecraft's ServerLevel (the server's level: not client side).
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }
}
