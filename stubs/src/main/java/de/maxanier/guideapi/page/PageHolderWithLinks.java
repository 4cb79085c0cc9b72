// Stand-in for Guide-API's PageHolderWithLinks: a page wrapped with links.
package de.maxanier.guideapi.page;

import de.maxanier.guideapi.api.IPage;

public class PageHolderWithLinks implements IPage {
    private final IPage page;

    public PageHolderWithLinks(IPage page) {
        this.page = page;
    }
}
