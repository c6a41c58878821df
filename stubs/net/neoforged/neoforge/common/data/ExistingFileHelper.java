// Stand-in for NeoForge's ExistingFileHelper (handed to data providers; the mod's providers only pass it on).
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
