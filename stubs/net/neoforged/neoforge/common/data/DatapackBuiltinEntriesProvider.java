// Stand-in for NeoForge's DatapackBuiltinEntriesProvider (writes the data-driven registry entries a RegistrySetBuilder bootstraps).
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    /** Bootstraps the registries; answers "data/ns/<registry path>/path.json" -> JSON for each entry of the given mods. */
    @Override
    public Map<String, JsonObject> run() {
        Map<String, JsonObject> files = new LinkedHashMap<>();
        datapackEntriesBuilder.build().forEach((key, holder) -> {
            ResourceLocation id = key.location();
            if (modIds.contains(id.getNamespace())) {
                files.put("data/" + id.getNamespace() + "/" + key.registry().getPath() + "/" + id.getPath() + ".json", encode(holder.value()));
            }
        });
        return files;
    }

    /** The JSON form the game's codecs give these world-gen values. */
    private static JsonObject encode(Object value) {
        JsonObject json = new JsonObject();
        if (value instanceof ConfiguredFeature<?, ?> feature) {
            json.addProperty("type", feature.feature().name);
            json.add("config", encode(feature.config()));
        } else if (value instanceof OreConfiguration ore) {
            json.addProperty("discard_chance_on_air_exposure", ore.discardChanceOnAirExposure);
            json.addProperty("size", ore.size);
            JsonArray targets = new JsonArray();
            for (OreConfiguration.TargetBlockState target : ore.targetStates) {
                JsonObject entry = new JsonObject();
                JsonObject state = new JsonObject();
                state.addProperty("Name", BuiltInRegistries.BLOCK.getKey(target.state.getBlock()).toString());
                entry.add("state", state);
                entry.add("target", encode(target.target));
                targets.add(entry);
            }
            json.add("targets", targets);
        } else if (value instanceof TagMatchTest test) {
            json.addProperty("predicate_type", "minecraft:tag_match");
            json.addProperty("tag", test.tag.location().toString());
        } else if (value instanceof PlacedFeature placed) {
            // This works only for a registered reference holder; a direct holder fails the cast.
            // The game's codec would write a direct holder inline.
            json.addProperty("feature", ((Holder.Reference<?>) placed.feature()).key().location().toString());
            JsonArray placement = new JsonArray();
            placed.placement().forEach(modifier -> placement.add(encode(modifier)));
            json.add("placement", placement);
        } else if (value instanceof CountPlacement count) {
            json.addProperty("type", "minecraft:count");
            json.addProperty("count", count.count);
        } else if (value instanceof InSquarePlacement) {
            json.addProperty("type", "minecraft:in_square");
        } else if (value instanceof HeightRangePlacement range) {
            JsonObject height = new JsonObject();
            // A triangle is the game's trapezoid height provider with no plateau.
            height.addProperty("type", range.distribution.equals("triangle") ? "minecraft:trapezoid" : "minecraft:" + range.distribution);
            height.add("max_inclusive", anchor(range.maxInclusive));
            height.add("min_inclusive", anchor(range.minInclusive));
            json.addProperty("type", "minecraft:height_range");
            json.add("height", height);
        } else if (value instanceof BiomeFilter) {
            json.addProperty("type", "minecraft:biome");
        } else {
            throw new IllegalArgumentException("No JSON form for " + value);
        }
        return json;
    }

    private static JsonObject anchor(VerticalAnchor anchor) {
        JsonObject json = new JsonObject();
        // Only absolute anchors are handled; any other kind fails the cast. The game's codec also
        // writes above-bottom and below-top anchors.
        json.addProperty("absolute", ((VerticalAnchor.Absolute) anchor).y());
        return json;
    }
}
