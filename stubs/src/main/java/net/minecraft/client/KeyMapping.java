// Stand-in for Minecraft's KeyMapping: a key's name and its count of presses not yet handled.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private int clickCount;

    public KeyMapping(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The game counts presses through a static lookup by key; here callers click the binding
     * directly.
     */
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

    private InputConstants.Key key = InputConstants.UNKNOWN;
    private KeyModifier keyModifier = KeyModifier.NONE;

    public String saveString() {
        return key.getName();
    }

    public KeyModifier getKeyModifier() {
        return keyModifier;
    }

    public KeyConflictContext getKeyConflictContext() {
        // Always UNIVERSAL in this stub, whereas NeoForge returns whatever context the binding was
        // given.
        return KeyConflictContext.UNIVERSAL;
    }

    public void setKeyModifierAndCode(KeyModifier keyModifier, InputConstants.Key key) {
        this.keyModifier = keyModifier;
        this.key = key;
    }

    public Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }

    // The stand-in keeps no key-to-binding lookup to rebuild.
    public static void resetMapping() {
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public boolean isUnbound() {
        return key.equals(InputConstants.UNKNOWN);
    }
}
