/*
 * Checks how many entries the mod put into each built-in registry once the game has started for
 * the test run, and how many payloads, key mappings, menu screens and JEI categories were recorded
 * along the way.
 */
package com.talvivel.smeltcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import com.talvivel.smeltcraft.menu.ModMenus;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.Test;

/** The mod's constructor wires every registry, payload, key, screen and JEI category. */
class ModStartTest {

    @Test
    void startRegistersEverySmeltcraftEntry() {
        // A TreeMap prints a failing result in registry-name order; the comparison with Map.of
        // looks only at entries, not their order.
        Map<String, Integer> counts = new TreeMap<>();
        for (Registry<?> registry : BuiltInRegistries.all()) {
            long own = registry.keySet().stream().filter(id -> id.getNamespace().equals("smeltcraft")).count();
            // Registries without a smeltcraft entry are left out, so the expected map must name
            // exactly the registries the mod adds to.
            if (own > 0) {
                counts.put(registry.key().location().getPath(), (int) own);
            }
        }
        // Adding or removing any block, item, menu, effect or other registered entry changes these
        // counts and must be matched here.
        assertEquals(Map.of("block", 24, "item", 83, "block_entity_type", 18, "menu", 14, "mob_effect", 4,
                "recipe_serializer", 2, "creative_mode_tab", 1, "armor_material", 6), counts);
        assertTrue(BuiltInRegistries.BLOCK.containsKey(ResourceLocation.fromNamespaceAndPath("smeltcraft", "copper_cable")));

        assertEquals(2, NetworkRegistry.all().size());
        assertEquals(2, StandInLauncher.keyMappings().size());
        assertEquals(14, StandInLauncher.menuScreens().size());
        assertTrue(StandInLauncher.menuScreens().containsKey(ModMenus.MULTI_TASK_FURNACE.get()));
        assertEquals(7, StandInLauncher.jei().categories.size());
    }
}
