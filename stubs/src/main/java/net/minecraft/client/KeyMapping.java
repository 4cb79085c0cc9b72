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

    private com.mojang.blaze3d.platform.InputConstants.Key key = com.mojang.blaze3d.platform.InputConstants.UNKNOWN;

    public void setKey(com.mojang.blaze3d.platform.InputConstants.Key key) {
        this.key = key;
    }

    public com.mojang.blaze3d.platform.InputConstants.Key getKey() {
        return key;
    }

    public boolean isUnbound() {
        return key == com.mojang.blaze3d.platform.InputConstants.UNKNOWN;
    }

    public net.neoforged.neoforge.client.settings.KeyModifier getKeyModifier() {
        return net.neoforged.neoforge.client.settings.KeyModifier.NONE;
    }

    public net.minecraft.network.chat.Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }
}
