/*
 * Checks the mod's en_us.json against two sources: quoted dotted strings found in the main source
 * tree, and names built from the mod's item, block and effect registrations. Each test collects
 * the full set of missing keys and compares it with an empty set, so a failure lists every missing
 * key at once.
 */
package com.talvivel.smeltcraft.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** en_us.json names every translation key the mod's code uses and every item, block and effect it registers. */
class LangTest {
    /**
     * Matches a quoted literal that starts with letters and has at least one dot segment of
     * lowercase letters, digits or underscores, as in "container.smeltcraft.sawmill"; "en_us.json"
     * fails because of the underscore before its first dot.
     */
    private static final Pattern KEY = Pattern.compile("\"([a-zA-Z]+(?:\\.[a-z0-9_]+)+)\"");

    /**
     * Reads the file from the test classpath; the reader and its stream close when the try block
     * ends.
     */
    private static JsonObject lang() throws IOException {
        try (Reader in = new InputStreamReader(
                LangTest.class.getResourceAsStream("/assets/smeltcraft/lang/en_us.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Test
    void everyKeyTheCodeNamesIsTranslated() throws IOException {
        JsonObject lang = lang();
        Set<String> named = new TreeSet<>();
        // The path is relative, so the test must run with the project root as its working
        // directory.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = KEY.matcher(Files.readString(file));
                while (m.find()) named.add(m.group(1));
            }
        }
        // These five keys must be among the matches, so a pattern that matched nothing would fail
        // here instead of passing with an empty set.
        assertTrue(named.containsAll(List.of("itemGroup.smeltcraft.main_tab", "key.categories.smeltcraft",
                "container.smeltcraft.sawmill", "jei.smeltcraft.multi_task", "smeltcraft.energy_display")));
        assertEquals(Set.of(), named.stream().filter(k -> !lang.has(k)).collect(Collectors.toSet()));
    }

    @Test
    void everyRegisteredItemBlockAndEffectHasAName() throws IOException {
        JsonObject lang = lang();
        Set<String> keys = new TreeSet<>();
        // Items give their own description id; blocks and effects get keys built from their
        // registry paths.
        ids(BuiltInRegistries.ITEM).forEach(id -> keys.add(BuiltInRegistries.ITEM.get(id).getDescriptionId()));
        ids(BuiltInRegistries.BLOCK).forEach(id -> keys.add("block.smeltcraft." + id.getPath()));
        ids(BuiltInRegistries.MOB_EFFECT).forEach(id -> keys.add("effect.smeltcraft." + id.getPath()));
        // The set collapses a block item's key into its block's, so the 87 counts distinct names.
        assertEquals(59 + 24 + 4, keys.size()); // block items use their block's name
        // A key present with a blank value counts as missing.
        assertEquals(Set.of(), keys.stream().filter(k -> !lang.has(k) || lang.get(k).getAsString().isBlank())
                .collect(Collectors.toSet()));
    }

    private static Stream<ResourceLocation> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("smeltcraft"));
    }
}
