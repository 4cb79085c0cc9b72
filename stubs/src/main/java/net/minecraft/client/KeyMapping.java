// Stand-in for Minecraft's KeyMapping: a key's name and its count of presses not yet handled.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private int clickCount;

    public KeyMapping(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
