// Stand-in for Minecraft's RuleTest (a test on the block an ore would replace).
package net.minecraft.world.level.levelgen.structure.templatesystem;

/**
 * No test method, unlike Minecraft's abstract RuleTest.
 */
public abstract class RuleTest {
}
