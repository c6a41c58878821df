// Stand-in for NeoForge's FML loader and the game start: Mixin, the mod, its subscribers, registries, client setup, JEI.
package net.neoforged.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.runtime.StandInJeiRuntime;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.mixin.MixinSetup;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Plays the loader and an integrated client + server. {@link #start()} runs once per JVM; tests call it and then
 * act as the game does. {@code main}: no argument or {@code start} starts, prints what the mod registered and exits 0;
 * {@code data [folder]} fires GatherDataEvent and writes what the providers make (default src/generated/resources).
 */
public final class StandInLauncher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    /** Classes Mixin may change: the game's. The launcher loads none of them before Mixin's transformer is in place. */
    private static final String GAME_PACKAGE = "net/minecraft/";
    private static final String MOD_DESC = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static final String JEI_PLUGIN_DESC = "Lmezz/jei/api/JeiPlugin;";
    /** The bus logs through log4j-api; without log4j-core it logs to the console. */
    private static final String LOG4J_FACTORY = "log4j2.loggerContextFactory";

    private static boolean started;
    private static Throwable failure;
    private static IEventBus modBus;
    private static ModFile modFile;

    private StandInLauncher() {
    }

    public static void main(String[] args) {
        String mode = args.length == 0 ? "start" : args[0];
        try {
            switch (mode) {
                case "start" -> {
                    start();
                    Game.print(System.out);
                }
                case "data" -> {
                    start();
                    Path output = Paths.get(args.length > 1 ? args[1] : "src/generated/resources");
                    System.out.println("data: wrote " + runData(output).size() + " files under " + output.toAbsolutePath().normalize());
                }
                default -> {
                    System.err.println("Unknown mode '" + mode + "' (expected start or data)");
                    System.exit(2);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    /** Starts Mixin, the mod and the game's registration once; later calls return at once (or rethrow the first failure). */
    public static synchronized void start() {
        if (failure != null) {
            throw new IllegalStateException("The stand-in host failed to start", failure);
        }
        if (started) {
            return;
        }
        // NeoForge's game logs through log4j-core; here the simple console logger of log4j-api is
        // chosen unless some factory is already set.
        if (System.getProperty(LOG4J_FACTORY) == null) {
            System.setProperty(LOG4J_FACTORY, "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
        try {
            modFile = findModFile();
            MixinSetup.start(modFile.mixinConfigs.toArray(new String[0]), GAME_PACKAGE);
            modBus = BusBuilder.builder().build();
            Game.load(modFile, modBus);
            Game.checkMixins();
            started = true;
        } catch (Throwable t) {
            MixinSetup.failures().forEach(t::addSuppressed);
            failure = t;
            throw t instanceof RuntimeException re ? re : new IllegalStateException("The stand-in host failed to start", t);
        }
    }

    /** The mod's event bus (built on start). */
    public static IEventBus modBus() {
        if (modBus == null) {
            throw new IllegalStateException("StandInLauncher.start() has not run");
        }
        return modBus;
    }

    /** The key mappings registered through RegisterKeyMappingsEvent (the client's key list). */
    public static List<KeyMapping> keyMappings() {
        return Game.KEY_MAPPINGS;
    }

    /** The screen factory of each menu type, as registered through RegisterMenuScreensEvent. */
    public static Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> menuScreens() {
        return Game.MENU_SCREENS;
    }

    /** The screen the registered factory builds for this menu (what the client shows when the menu opens). */
    public static Screen createScreen(AbstractContainerMenu menu, Inventory inventory, Component title) {
        return Game.createScreen(menu, inventory, title);
    }

    /** The mod's JEI plugins (JEI calls them again when a world is joined; see StandInJeiRuntime.run). */
    public static List<IModPlugin> jeiPlugins() {
        return Jei.PLUGINS;
    }

    /** What the JEI plugins registered at start. */
    public static StandInJeiRuntime jei() {
        return Jei.runtime;
    }

    /** Data mode: fires GatherDataEvent on the mod bus and writes what the mod's providers produce; returns the files. */
    public static List<Path> runData(Path output) throws IOException {
        DataGenerator generator = new DataGenerator(output);
        modBus().post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new ServerLevel().registryAccess()), true));
        return generator.run();
    }

    /** The classpath root that carries the mods.toml, with what it declares and its annotated classes. */
    private static ModFile findModFile() throws IOException {
        List<ModFile> found = new ArrayList<>();
        for (Path root : classpathRoots()) {
            if (Files.isDirectory(root)) {
                if (Files.isRegularFile(root.resolve(MODS_TOML))) {
                    found.add(ModFile.read(root));
                }
            } else if (root.toString().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    if (jar.getEntry(MODS_TOML) == null) {
                        continue;
                    }
                }
                FileSystem fs = FileSystems.newFileSystem(root);
                found.add(ModFile.read(fs.getPath("/")));
            }
        }
        // Exactly one mod file is accepted, so a second mod or a library mod with its own
        // mods.toml on the classpath fails the start, whereas NeoForge's loader loads many mod
        // files side by side.
        if (found.size() != 1) {
            throw new IllegalStateException("Expected one mod file (" + MODS_TOML + ") on the classpath, found " + found.size());
        }
        return found.get(0);
    }

    /** The class path entries, following the Class-Path of manifest-only jars (as Surefire starts tests). */
    private static Set<Path> classpathRoots() throws IOException {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                addRoot(Paths.get(entry), roots);
            }
        }
        return roots;
    }

    private static void addRoot(Path path, Set<Path> roots) throws IOException {
        Path root = path.toAbsolutePath().normalize();
        if (!Files.exists(root) || !roots.add(root) || !Files.isRegularFile(root)) {
            return;
        }
        try (JarFile jar = new JarFile(root.toFile())) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classPath != null) {
                URI base = root.getParent().toUri();
                for (String item : classPath.trim().split("\\s+")) {
                    addRoot(Paths.get(base.resolve(item)), roots);
                }
            }
        }
    }

    /** What a mod file declares: mod ids and Mixin configs from its mods.toml, and its annotated classes. */
    static final class ModFile {
        final List<String> modIds = new ArrayList<>();
        final List<String> mixinConfigs = new ArrayList<>();
        final Map<String, String> modClasses = new LinkedHashMap<>();
        final List<String> subscribers = new ArrayList<>();
        final List<String> jeiPlugins = new ArrayList<>();
        Path root;

        static ModFile read(Path root) throws IOException {
            ModFile file = new ModFile();
            file.root = root;
            file.readToml(Files.readAllLines(root.resolve(MODS_TOML)));
            try (Stream<Path> paths = Files.walk(root)) {
                for (Path p : (Iterable<Path>) paths::iterator) {
                    if (p.toString().endsWith(".class") && Files.isRegularFile(p)) {
                        file.scan(Files.readAllBytes(p));
                    }
                }
            }
            return file;
        }

        /**
         * Only modId lines under [[mods]] and config lines under [[mixins]] are read, one line at
         * a time, with '''-quoted multiline values skipped; NeoForge parses the whole file as
         * TOML, so inline tables, arrays and triple-quoted basic strings are not understood here.
         */
        private void readToml(List<String> lines) {
            String table = "";
            boolean inMultiline = false;
            for (String raw : lines) {
                String line = raw.trim();
                if (inMultiline) {
                    inMultiline = !line.contains("'''");
                    continue;
                }
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[")) {
                    table = line.replaceAll("[\\[\\]]", "").trim();
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                if (value.startsWith("'''")) {
                    inMultiline = value.length() < 6 || !value.endsWith("'''");
                    continue;
                }
                if (value.startsWith("\"") && value.lastIndexOf('"') > 0) {
                    value = value.substring(1, value.lastIndexOf('"'));
                }
                if (table.equals("mods") && key.equals("modId")) {
                    modIds.add(value);
                } else if (table.equals("mixins") && key.equals("config")) {
                    mixinConfigs.add(value);
                }
            }
            if (modIds.isEmpty()) {
                throw new IllegalStateException(MODS_TOML + " declares no [[mods]] modId");
            }
        }

        /** Reads the class's annotations from its bytes, without loading it. */
        private void scan(byte[] bytes) {
            ClassReader reader = new ClassReader(bytes);
            String name = reader.getClassName().replace('/', '.');
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    switch (descriptor) {
                        case MOD_DESC -> {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    if (key.equals("value")) {
                                        modClasses.put((String) value, name);
                                    }
                                }
                            };
                        }
                        case SUBSCRIBER_DESC -> subscribers.add(name);
                        case JEI_PLUGIN_DESC -> jeiPlugins.add(name);
                        default -> { }
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
    }

    /** The part that touches game classes; it only loads once Mixin's transformer is installed. */
    static final class Game {
        static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
        static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> MENU_SCREENS = new LinkedHashMap<>();
        /** Vanilla constants classes; each registers its content into BuiltInRegistries as it initialises. */
        private static final String[] VANILLA_CONTENT = {
            "net.minecraft.core.component.DataComponents",
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer",
        };
        private static final List<Object> MODS = new ArrayList<>();

        static void load(ModFile file, IEventBus modBus) throws ReflectiveOperationException, IOException {
            ClassLoader loader = StandInLauncher.class.getClassLoader();
            for (String modId : file.modIds) {
                String modClass = file.modClasses.get(modId);
                if (modClass == null) {
                    throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\")");
                }
                MODS.add(construct(Class.forName(modClass, true, loader), modBus));
            }
            for (String name : file.subscribers) {
                Class<?> type = Class.forName(name, true, loader);
                // The side list in value() is not read, so a subscriber that names only the
                // dedicated server is registered here as well; NeoForge registers a subscriber
                // only on the sides it lists.
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (!subscriber.modid().isEmpty() && !file.modIds.contains(subscriber.modid())) {
                    continue;
                }
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
            // Only these constant classes are initialised; the game's Bootstrap fills many more
            // vanilla registries before mods receive RegisterEvent.
            for (String name : VANILLA_CONTENT) {
                Class.forName(name, true, loader);
            }
            for (Registry<?> registry : BuiltInRegistries.all()) {
                modBus.post(new RegisterEvent(registry));
            }
            modBus.post(new RegisterPayloadHandlersEvent());
            modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterClientExtensionsEvent());
            modBus.post(new RegisterMenuScreensEvent(MENU_SCREENS));
            loadData(file.root.resolve("data"));
            Jei.run(file, loader);
        }

        /** The server's data load: the mod's data/ns/recipe/**.json into the recipe manager, data/ns/tags/registry/**.json into the tags. */
        static void loadData(Path data) throws IOException {
            // Only the mod's own data folder is read, and only recipes and tags from it; the
            // server's load in the game also merges vanilla data and other packs and reads loot
            // tables, advancements and more.
            Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
            Map<String, Map<ResourceLocation, JsonArray>> tags = new LinkedHashMap<>();
            try (Stream<Path> paths = Files.isDirectory(data) ? Files.walk(data).sorted() : Stream.empty()) {
                for (Path p : (Iterable<Path>) paths::iterator) {
                    String[] parts = data.relativize(p).toString().replace(File.separatorChar, '/').split("/", 3);
                    if (parts.length < 3 || !parts[2].endsWith(".json")) {
                        continue;
                    }
                    String path = parts[2].substring(0, parts[2].length() - ".json".length());
                    String[] tag = path.split("/", 2);
                    if (parts[1].equals("recipe")) {
                        recipes.put(ResourceLocation.fromNamespaceAndPath(parts[0], path), readJson(p));
                    } else if (parts[1].equals("tags") && tag.length == 2) {
                        tags.computeIfAbsent(tag[0], dir -> new LinkedHashMap<>())
                                .put(ResourceLocation.fromNamespaceAndPath(parts[0], tag[1]), readJson(p).getAsJsonArray("values"));
                    }
                }
            }
            new ServerLevel().getRecipeManager().load(recipes);
            tags.forEach((dir, files) -> {
                Registry<?> registry = BuiltInRegistries.byKey(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(dir)));
                if (registry != null) {
                    TagRegistry.load(registry, files);
                }
            });
        }

        private static JsonObject readJson(Path file) throws IOException {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        }

        /** Data mode: fires GatherDataEvent on the mod bus and writes every provider's files under the output folder. */

        /** Calls the mod's constructor with what it asks for: its bus and/or the side. */
        private static Object construct(Class<?> modClass, IEventBus modBus) throws ReflectiveOperationException {
            Constructor<?>[] constructors = modClass.getConstructors();
            if (constructors.length != 1) {
                throw new IllegalStateException(modClass.getName() + " must have exactly one public constructor");
            }
            Class<?>[] params = constructors[0].getParameterTypes();
            Object[] args = new Object[params.length];
            // NeoForge also fills ModContainer and FMLModContainer parameters; any such parameter
            // throws here, and Dist is always CLIENT because client and server share this one JVM.
            for (int i = 0; i < params.length; i++) {
                if (params[i] == IEventBus.class) {
                    args[i] = modBus;
                } else if (params[i] == Dist.class) {
                    args[i] = Dist.CLIENT;
                } else {
                    throw new IllegalStateException("Unsupported mod constructor parameter " + params[i].getName());
                }
            }
            return constructors[0].newInstance(args);
        }

        /** Loads every Mixin target now, so a Mixin that cannot apply fails the start. */
        static void checkMixins() throws ClassNotFoundException {
            ClassLoader loader = StandInLauncher.class.getClassLoader();
            // Each Mixin target is loaded eagerly here, so a Mixin that cannot apply fails the
            // start; in the game a target is transformed, and fails, only when it first loads.
            for (org.spongepowered.asm.mixin.transformer.Config config : MixinSetup.configs()) {
                for (String target : config.getConfig().getTargets()) {
                    Class.forName(target.replace('/', '.'), false, loader);
                }
            }
            if (!MixinSetup.failures().isEmpty()) {
                throw new IllegalStateException("Mixin could not apply (see the suppressed errors)");
            }
        }

        static void print(PrintStream out) {
            for (String modId : modFile.modIds) {
                out.println("mod " + modId + " (" + modFile.modClasses.get(modId) + ")");
                for (Registry<?> registry : BuiltInRegistries.all()) {
                    List<ResourceLocation> ids = registry.keySet().stream()
                            .filter(id -> id.getNamespace().equals(modId)).toList();
                    out.println("registry " + registry.key().location() + ": " + ids.size());
                    ids.forEach(id -> out.println("  " + id));
                }
            }
            List<NetworkRegistry.Registration<?>> payloads = NetworkRegistry.all();
            out.println("payloads: " + payloads.size());
            payloads.forEach(p -> out.println("  " + p.type().id() + " " + p.flow() + " version " + p.version()));
            out.println("key mappings: " + KEY_MAPPINGS.size());
            KEY_MAPPINGS.forEach(k -> out.println("  " + k.getName() + " key " + k.getDefaultKey() + " " + k.getCategory()));
            out.println("screens: " + MENU_SCREENS.size());
            MENU_SCREENS.keySet().forEach(type -> out.println("  " + BuiltInRegistries.MENU.getKey(type) + " -> "
                    + openScreen(type).getClass().getName()));
            Jei.print(out);
        }

        /** Builds the menu type's client menu and its screen, as the client does when a menu opens. */
        static Screen openScreen(MenuType<?> type) {
            Inventory inventory = new LocalPlayer(new ClientLevel()).getInventory();
            return createScreen(type.create(0, inventory), inventory,
                    Component.literal(String.valueOf(BuiltInRegistries.MENU.getKey(type))));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static Screen createScreen(AbstractContainerMenu menu, Inventory inventory, Component title) {
            MenuScreens.ScreenConstructor constructor = MENU_SCREENS.get(menu.getType());
            // A menu type with no registered screen throws here; the game's MenuScreens only logs
            // a warning and opens no screen.
            if (constructor == null) {
                throw new IllegalStateException("No screen registered for menu type " + BuiltInRegistries.MENU.getKey(menu.getType()));
            }
            return (Screen) constructor.create(menu, inventory, title);
        }
    }

    /** JEI's part: calls each @JeiPlugin's register methods with recording registrations, as JEI does. */
    static final class Jei {
        static final List<IModPlugin> PLUGINS = new ArrayList<>();
        static StandInJeiRuntime runtime;

        static void run(ModFile file, ClassLoader loader) throws ReflectiveOperationException {
            for (String name : file.jeiPlugins) {
                PLUGINS.add((IModPlugin) Class.forName(name, true, loader).getConstructor().newInstance());
            }
            runtime = StandInJeiRuntime.run(PLUGINS.toArray(new IModPlugin[0]));
        }

        static void print(PrintStream out) {
            out.println("jei plugins: " + runtime.plugins);
            out.println("jei categories: " + runtime.categories.size());
            runtime.categories.forEach((type, category) -> out.println("  " + type.getUid() + " ("
                    + category.getClass().getName() + ") recipes " + runtime.recipes.getOrDefault(type, List.of()).size()
                    + " catalysts " + runtime.catalysts.getOrDefault(type, List.of()).size()));
        }
    }
}
