// Stand-in for Modonomicon's BookDataManager: the books and whether they are loaded and built.
package com.klikli_dev.modonomicon.data;

import com.klikli_dev.modonomicon.book.Book;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class BookDataManager {
    private static final BookDataManager INSTANCE = new BookDataManager();
    private final Map<ResourceLocation, Book> books = new HashMap<>();
    /**
     * Both flags start false, and nothing here loads or builds books, unlike Modonomicon.
     */
    public boolean loaded;
    public boolean booksBuilt;

    public static BookDataManager get() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean areBooksBuilt() {
        return booksBuilt;
    }

    public Map<ResourceLocation, Book> getBooks() {
        return books;
    }
}
