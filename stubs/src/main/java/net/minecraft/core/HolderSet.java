// Stand-in for Minecraft's HolderSet: a set of holders.
package net.minecraft.core;

import java.util.List;

@FunctionalInterface
public interface HolderSet<T> {
    boolean contains(Holder<T> holder);

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... contents) {
        return List.of(contents)::contains;
    }
}
