// Stand-in for the Mixin start-up that NeoForge's loader does: bootstrap, configs, DEFAULT phase, class transformer.
package net.neoforged.fml.loading.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinSetup {
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
    private static final Set<Config> CONFIGS = new HashSet<>();

    private MixinSetup() { }

    /** Errors Mixin raised while transforming a loading class (the JVM would otherwise drop them). */
    public static List<Throwable> failures() {
        return List.copyOf(FAILURES);
    }

    /** The configs start added; Mixin empties its own set once it has selected them. */
    public static Set<Config> configs() {
        return Set.copyOf(CONFIGS);
    }

    /**
     * Starts Mixin with the given configs and hands every class whose internal name starts with
     * one of {@code targetPrefixes} to the Mixin transformer as it loads.
     */
    public static void start(String[] configs, String... targetPrefixes) {
        MixinBootstrap.init();
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        CONFIGS.addAll(Mixins.getConfigs());
        gotoPhase(MixinEnvironment.Phase.INIT);
        gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformer();
        if (transformer == null) {
            throw new IllegalStateException("Mixin did not offer a transformer factory");
        }
        Instrumentation instrumentation = ByteBuddyAgent.install();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Redefined classes are left alone; only first loads go through Mixin.
                if (className == null || redefined != null || !matches(className, targetPrefixes)) {
                    return null;
                }
                String name = className.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(name, name, bytes);
                    // Returning null tells the JVM the bytes are unchanged.
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM drops a transformer's exception, so it is kept here.
                    FAILURES.add(new IllegalStateException("Mixin failed to transform " + name, t));
                    return null;
                }
            }
        });
    }

    private static boolean matches(String internalName, String[] prefixes) {
        for (String prefix : prefixes) {
            if (internalName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static void gotoPhase(MixinEnvironment.Phase phase) {
        try {
            Method m = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            m.setAccessible(true);
            m.invoke(null, phase);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot move Mixin to phase " + phase, e);
        }
    }
}
