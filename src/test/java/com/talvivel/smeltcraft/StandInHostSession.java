package com.talvivel.smeltcraft;

import net.neoforged.fml.loading.StandInLauncher;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the stand-in host once per test JVM, before any test class loads a game class, so the
 * mod's mixin is woven into the classes the tests use.
 */
public class StandInHostSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Must run before any game class is loaded. A class loaded earlier keeps its unwoven
        // bytecode.
        StandInLauncher.start();
    }
}
