// Stand-in for Modonomicon's BookAddress: a book's start.
package com.klikli_dev.modonomicon.client.gui.book;

import net.minecraft.resources.ResourceLocation;

public record BookAddress(ResourceLocation bookId) {
    public static BookAddress defaultFor(com.klikli_dev.modonomicon.book.Book book) {
        return new BookAddress(book.getId());
    }
}
