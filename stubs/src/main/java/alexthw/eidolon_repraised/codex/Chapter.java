// Stand-in for Eidolon's codex Chapter: a list of pages.
package alexthw.eidolon_repraised.codex;

import java.util.List;

public class Chapter {
    private final List<Page> pages;

    public Chapter(Page... pages) {
        this.pages = List.of(pages);
    }

    public int size() {
        return pages.size();
    }

    public Page get(int index) {
        return pages.get(index);
    }
}
