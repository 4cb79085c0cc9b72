// Stand-in for GuideME's client: opening a guide at a page anchor.
package guideme.internal;

import guideme.Guide;
import guideme.PageAnchor;

public final class GuideMEClient {
    private GuideMEClient() {
    }

    public static boolean openGuideAtAnchor(Guide guide, PageAnchor anchor) {
        return true;
    }
}
