// Stand-in for Minecraft's Component (chat text: a literal or a translation key with arguments).
package net.minecraft.network.chat;

public interface Component {
    /** The literal text, or the translation key followed by its arguments (space-separated), then the appended parts. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args.clone());
    }
}
