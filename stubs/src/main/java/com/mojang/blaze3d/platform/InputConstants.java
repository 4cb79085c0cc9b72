// Stand-in for Mojang's InputConstants: keys by their saved names ("key.keyboard.k").
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final Key UNKNOWN = getKey("key.keyboard.unknown");

    public static Key getKey(String name) {
        if (!name.startsWith("key.keyboard.") && !name.startsWith("key.mouse.")) {
            throw new IllegalArgumentException("Unknown key name: " + name);
        }
        return new Key(name);
    }

    public record Key(String getName) {
        public Component getDisplayName() {
            return Component.translatable(getName);
        }
    }
}
