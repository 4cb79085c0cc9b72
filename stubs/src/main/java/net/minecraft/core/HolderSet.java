// Stand-in for Minecraft's HolderSet: an ordered set of holders, such as a tag's contents.
package net.minecraft.core;

import java.util.List;

public interface HolderSet<T> {
    int size();

    Holder<T> get(int index);

    default boolean contains(Holder<T> holder) {
        for (int i = 0; i < size(); i++) {
            if (get(i).equals(holder)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... contents) {
        // This gives a Named set, while Minecraft's direct gives a HolderSet.Direct that has no
        // tag.
        return new Named<>(List.of(contents));
    }

    final class Named<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        public Named(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public int size() {
            return contents.size();
        }

        @Override
        public Holder<T> get(int index) {
            return contents.get(index);
        }
    }
}
