// Stand-in for Minecraft's Criterion (an advancement trigger with its conditions).
package net.minecraft.advancements;

/** trigger: the trigger id, e.g. "minecraft:inventory_changed". */
public record Criterion<T>(String trigger, T triggerInstance) {
}
