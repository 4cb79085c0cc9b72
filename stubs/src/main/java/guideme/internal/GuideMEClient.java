// Stand-in for GuideME's client: opening a guide records which guide and where it was opened.
package guideme.internal;

import guideme.Guide;
import guideme.PageAnchor;

public final class GuideMEClient {
    public static Guide openedGuide;
    public static PageAnchor opened;

    private GuideMEClient() {
    }

    public static boolean openGuideAtAnchor(Guide guide, PageAnchor anchor) {
        openedGuide = guide;
        opened = anchor;
        return true;
    }
}
