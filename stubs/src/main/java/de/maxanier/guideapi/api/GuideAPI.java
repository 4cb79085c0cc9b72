// Stand-in for Guide-API's GuideAPI: the registered books and the item stack of each.
package de.maxanier.guideapi.api;

import de.maxanier.guideapi.api.impl.Book;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class GuideAPI {
    public static final Map<ResourceLocation, Book> BOOKS = new HashMap<>();
    public static final Map<Book, ItemStack> BOOK_TO_STACK = new HashMap<>();

    private GuideAPI() {
    }

    public static Map<ResourceLocation, Book> getBooks() {
        return BOOKS;
    }

    public static ItemStack getStackFromBook(Book book) {
        return BOOK_TO_STACK.getOrDefault(book, ItemStack.EMPTY);
    }
}
