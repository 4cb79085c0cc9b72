// Stand-in for Modonomicon's BookGuiManager: opening a book records its address.
package com.klikli_dev.modonomicon.client.gui;

import com.klikli_dev.modonomicon.client.gui.book.BookAddress;

public class BookGuiManager {
    private static final BookGuiManager INSTANCE = new BookGuiManager();
    public BookAddress opened;

    public static BookGuiManager get() {
        return INSTANCE;
    }

    public void openBook(BookAddress address) {
        opened = address;
    }
}
