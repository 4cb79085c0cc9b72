// Stand-in for Mojang's InputConstants: keys by type and code with their saved names ("key.keyboard.k"), and whether a key is held.
package com.mojang.blaze3d.platform;

import java.util.Locale;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {
    }

    /** Letters and digits keep their GLFW codes (their upper-case characters), F1-F25 theirs; other names have none here. */
    public static Key getKey(String name) {
        Type type = name.startsWith("key.keyboard.") ? Type.KEYSYM : name.startsWith("key.mouse.") ? Type.MOUSE : null;
        if (type == null) {
            throw new IllegalArgumentException("Unknown key name: " + name);
        }
        String key = name.substring(name.lastIndexOf('.') + 1);
        int value = key.length() == 1 ? Character.toUpperCase(key.charAt(0))
                : key.matches("f\\d+") ? 289 + Integer.parseInt(key.substring(1)) : -1;
        return new Key(type, value, name);
    }

    public static boolean isKeyDown(long window, int key) {
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int value) {
            String key = value < 0 ? "unknown" : value < 128 ? String.valueOf((char) value).toLowerCase(Locale.ROOT) : String.valueOf(value);
            return new Key(this, value, (this == KEYSYM ? "key.keyboard." : "key.mouse.") + key);
        }
    }

    public record Key(Type getType, int getValue, String getName) {
        public Component getDisplayName() {
            return Component.translatable(getName);
        }
    }
}
