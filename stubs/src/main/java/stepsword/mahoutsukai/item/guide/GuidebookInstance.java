// Stand-in for Mahou Tsukai's GuidebookInstance: the book's pages (a few topics) and its current page.
package stepsword.mahoutsukai.item.guide;

import java.util.List;

public class GuidebookInstance {
    public final List<Object> pages = List.of(
            new GuidebookPage("mahoutsukai.book.intro.name", ""),
            new GuidebookPage("mahoutsukai.book.catalysts.name", "mahoutsukai.book.gems.name"),
            new SpellPage("mahoutsukai.book.projection.name"));
    public int currentPage;

    public void setCurrentPage(int page) {
        currentPage = page;
    }
}
