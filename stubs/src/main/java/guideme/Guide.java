// Stand-in for GuideME's Guide: only what this mod calls.
package guideme;

import net.minecraft.resources.ResourceLocation;

public interface Guide {
    ResourceLocation getId();

    String getDefaultNamespace();

    ResourceLocation getStartPage();

    boolean pageExists(ResourceLocation pageId);

    <T> T getIndex(Class<T> indexClass);
}
