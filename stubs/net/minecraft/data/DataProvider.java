// Stand-in for Minecraft's DataProvider (one source of the files a data run writes).
package net.minecraft.data;

import com.google.gson.JsonObject;
import java.util.Map;

public interface DataProvider {
    /** Builds this provider's files: path under the pack ("data/ns/...json") -> JSON content. */
    Map<String, JsonObject> run();
}
