// Stand-in for Minecraft's BlockBehaviour (the base of Block, holding its Properties).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** A block's settings (no mining, sound or light model here, so it holds nothing yet). */
    public static class Properties {
        protected Properties() {
        }

        public static Properties of() {
            return new Properties();
        }
    }
}
