// Stand-in for GuideME's Guides: the registered guides (none are registered in the stand-in game).
package guideme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class Guides {
    private static final List<Guide> GUIDES = new ArrayList<>();

    private Guides() {
    }

    public static Collection<Guide> getAll() {
        return List.copyOf(GUIDES);
    }

    public static ItemStack createGuideItem(ResourceLocation guideId) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("guideme:guide")));
    }
}
