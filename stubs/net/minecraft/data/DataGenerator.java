// Stand-in for Minecraft's DataGenerator (the providers of a data run and the folder it writes to).
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataGenerator {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Adds the provider to the run when run is true; answers the provider either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    /** Runs the providers in the order added and writes each file they build under the output folder; answers the paths. */
    public List<Path> run() throws IOException {
        List<Path> written = new ArrayList<>();
        for (DataProvider provider : providers) {
            for (Map.Entry<String, JsonObject> file : provider.run().entrySet()) {
                Path path = packOutput.getOutputFolder().resolve(file.getKey());
                Files.createDirectories(path.getParent());
                // Unlike Minecraft, keys are not sorted and unchanged files are rewritten, with no
                // output cache.
                Files.writeString(path, GSON.toJson(file.getValue()) + "\n");
                written.add(path);
            }
        }
        return written;
    }
}
