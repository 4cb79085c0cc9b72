// Stand-in for GuideME's ItemIndex: the page of each item.
package guideme.indices;

import guideme.PageAnchor;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ItemIndex {
    private final Map<ResourceLocation, PageAnchor> pages = new HashMap<>();

    public PageAnchor get(ResourceLocation itemId) {
        return pages.get(itemId);
    }
}
