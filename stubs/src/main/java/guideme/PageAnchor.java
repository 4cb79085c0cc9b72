// Stand-in for GuideME's PageAnchor: a page id.
package guideme;

import net.minecraft.resources.ResourceLocation;

public record PageAnchor(ResourceLocation pageId) {
    public static PageAnchor page(ResourceLocation pageId) {
        return new PageAnchor(pageId);
    }
}
