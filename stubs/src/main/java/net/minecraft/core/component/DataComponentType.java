// Stand-in for Minecraft's DataComponentType: the key of one kind of item stack component.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    final class Builder<T> {
        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>() {
            };
        }
    }
}
