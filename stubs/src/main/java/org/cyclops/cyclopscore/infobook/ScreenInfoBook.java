// Stand-in for Cyclops Core's ScreenInfoBook: an info book's screen; the pending navigation is applied to the book.
package org.cyclops.cyclopscore.infobook;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ScreenInfoBook<T> extends Screen {
    private final IInfoBook infoBook;
    private boolean goToLastPage;
    private InfoSection nextSection;
    private int nextPage;

    public ScreenInfoBook(IInfoBook infoBook, Component title) {
        super(title);
        this.infoBook = infoBook;
    }

    private void applyNavigation() {
        if (nextSection != null) {
            infoBook.setCurrentSection(nextSection);
            infoBook.setCurrentPage(nextPage);
            nextSection = null;
        }
    }
}
