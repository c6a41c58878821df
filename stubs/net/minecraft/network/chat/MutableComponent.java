// Stand-in for Minecraft's MutableComponent (a Component with formatting).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> formatting = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for a literal. */
    public String getKey() {
        return key;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        formatting.add(format);
        return this;
    }

    @Override
    public String getString() {
        // Arguments are appended after the key with spaces; Minecraft looks the key up in the
        // language and puts arguments only into %s placeholders.
        StringBuilder sb = new StringBuilder(text != null ? text : key);
        for (Object arg : args) {
            sb.append(' ').append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && Objects.equals(text, other.text) && Objects.equals(key, other.key)
                && Arrays.equals(args, other.args) && formatting.equals(other.formatting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), formatting);
    }

    @Override
    public String toString() {
        return getString();
    }
}
