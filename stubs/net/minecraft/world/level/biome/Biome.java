// Stand-in for Minecraft's Biome (only the type of the BIOME registry key; no world gen here).
package net.minecraft.world.level.biome;

public class Biome {
}
