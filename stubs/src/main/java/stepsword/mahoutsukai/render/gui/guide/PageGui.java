// Stand-in for Mahou Tsukai's PageGui: the guidebook screen, showing the book's current page.
package stepsword.mahoutsukai.render.gui.guide;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import stepsword.mahoutsukai.item.guide.GuidebookInstance;

public class PageGui extends Screen {
    public final GuidebookInstance book;

    public PageGui(GuidebookInstance book) {
        super(Component.translatable("item.mahoutsukai.guidebook"));
        this.book = book;
    }

    public void navigateToPage(int page) {
        book.setCurrentPage(page);
    }
}
