// Stand-in for Minecraft's FriendlyByteBuf: the values written, read back in order.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeUUID(UUID value) {
        values.add(value);
        return this;
    }

    public UUID readUUID() {
        return (UUID) values.remove();
    }

    public FriendlyByteBuf writeVarInt(int value) {
        values.add(value);
        return this;
    }

    public int readVarInt() {
        // A mismatched read throws here; Minecraft's decodes the next bytes.
        return (Integer) values.remove();
    }

    public boolean isReadable() {
        return !values.isEmpty();
    }
}
