// Stand-in for Patchouli's Book: its id, name and contents.
package vazkii.patchouli.common.book;

import net.minecraft.resources.ResourceLocation;
import vazkii.patchouli.client.book.BookContents;

public class Book {
    public final ResourceLocation id;
    public final String name;
    private final BookContents contents = new BookContents();

    public Book(ResourceLocation id, String name) {
        this.id = id;
        this.name = name;
    }

    public BookContents getContents() {
        return contents;
    }
}
