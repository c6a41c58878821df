// Stand-in for Minecraft's KeyMapping. Stand-in member press(): one key press, which consumeClick() answers true for once.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int defaultKey;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.defaultKey = keyCode;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    /**
     * This is an int key code, where the game returns an InputConstants.Key.
     */
    public int getDefaultKey() {
        return defaultKey;
    }

    /** Stand-in: the player presses the key once (the game counts this from the keyboard). */
    public void press() {
        clickCount++;
    }

    /** Takes one pending press; false when none is left. */
    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
