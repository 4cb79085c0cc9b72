// Stand-in for Mojang's InputConstants: keys by type and code, and whether a key is held on the device.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {
    }

    public static boolean isKeyDown(long window, int key) {
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, code -> new Key(this, code));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        /** No key names are known here: the type and code. */
        public Component getDisplayName() {
            return Component.literal(type + " " + value);
        }
    }
}
