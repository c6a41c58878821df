// Stand-in for Minecraft's ContainerSynchronizer (how a server menu's changes reach the client; only data values here).
package net.minecraft.world.inventory;

public interface ContainerSynchronizer {
    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
