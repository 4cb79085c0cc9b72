// Stand-in for GuideME's client: opening a guide records where it was opened.
package guideme.internal;

import guideme.Guide;
import guideme.PageAnchor;

public final class GuideMEClient {
    public static PageAnchor opened;

    private GuideMEClient() {
    }

    public static boolean openGuideAtAnchor(Guide guide, PageAnchor anchor) {
        opened = anchor;
        return true;
    }
}
