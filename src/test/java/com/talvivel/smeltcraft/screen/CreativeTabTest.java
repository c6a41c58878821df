/*
 * Builds the mod's creative tab with the default feature flags and checks its size, title and
 * icon, the energy carried by each charged stack, and which registered mod items are left out.
 * Stacks are grouped by item path, reading the Energy int from each stack's custom data, so the
 * empty and charged copies of one item sit in one list in display order.
 */
package com.talvivel.smeltcraft.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

/** The creative tab lists the mod's items, batteries and powered gear empty and charged. */
class CreativeTabTest {

    @Test
    void openingTheTabListsEveryItemWithEmptyAndChargedVariants() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("smeltcraft", "main_tab"));
        // The display parameters use a new level's registry access and no operator permissions.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS, false,
                new ServerLevel().registryAccess()));
        List<ItemStack> shown = tab.getDisplayItems();
        // 86 stacks against 75 distinct items leaves 11 extra copies, all for the energy items
        // checked below.
        assertEquals(86, shown.size());
        assertEquals(Component.translatable("itemGroup.smeltcraft.main_tab"), tab.getDisplayName());
        assertEquals(ModItems.STEEL_INGOT.get(), tab.getIconItem().getItem());

        Map<String, List<Integer>> energy = new LinkedHashMap<>();
        Set<Item> items = new HashSet<>();
        for (ItemStack stack : shown) {
            items.add(stack.getItem());
            // Stacks without custom data fall back to the empty CustomData, whose tag has no
            // Energy key, so they are skipped.
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            if (tag.contains("Energy")) {
                // Map equality ignores key order, but each list is ordered, so copper_battery must
                // show its 0-energy stack before its 2000 one.
                energy.computeIfAbsent(BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath(), k -> new ArrayList<>())
                        .add(tag.getInt("Energy"));
            }
        }
        // Three items list both a 0 and a charged entry, which accounts for 3 of the 11 extra
        // stacks; the other eight items show one tagged, charged stack each.
        assertEquals(Map.ofEntries(Map.entry("copper_battery", List.of(0, 2000)), Map.entry("iron_battery", List.of(5000)),
                Map.entry("steel_battery", List.of(10000)), Map.entry("luminite_battery", List.of(50000)),
                Map.entry("carbon_fiber_helmet", List.of(20000)), Map.entry("power_helmet", List.of(100000)),
                Map.entry("power_chestplate", List.of(100000)), Map.entry("power_leggings", List.of(100000)),
                Map.entry("power_boots", List.of(100000)), Map.entry("electric_baton", List.of(0, 2000)),
                Map.entry("electric_crossbow", List.of(0, 10000))), energy);

        Set<String> missing = new HashSet<>();
        // Walks every registered item id and keeps the mod's ones that no shown stack uses.
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (id.getNamespace().equals("smeltcraft") && !items.contains(BuiltInRegistries.ITEM.get(id))) {
                missing.add(id.getPath());
            }
        }
        assertEquals(75, items.size());
        // The eight white and pink power armour pieces are the only mod items kept out of the tab.
        assertEquals(Set.of("power_white_helmet", "power_white_chestplate", "power_white_leggings", "power_white_boots",
                "power_pink_helmet", "power_pink_chestplate", "power_pink_leggings", "power_pink_boots"), missing);
    }
}
