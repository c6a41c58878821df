// Stand-in for Minecraft's CustomModelData (the model index an item stack asks for).
package net.minecraft.world.item.component;

public record CustomModelData(int value) {
}
