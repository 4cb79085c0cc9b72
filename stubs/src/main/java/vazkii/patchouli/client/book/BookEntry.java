// Stand-in for Patchouli's BookEntry: an entry's id and whether the reader may see it.
package vazkii.patchouli.client.book;

import net.minecraft.resources.ResourceLocation;

public class BookEntry {
    private final ResourceLocation id;
    public boolean locked;
    public boolean hidden;

    public BookEntry(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean shouldHide() {
        return hidden;
    }
}
