// Stand-in for Minecraft's HolderSet: an ordered set of holders, such as a tag's contents.
package net.minecraft.core;

import java.util.List;

public interface HolderSet<T> {
    int size();

    Holder<T> get(int index);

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
