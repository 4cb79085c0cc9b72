// Stand-in for Ex Deorum's HammerItem: a digger of the blocks hammers mine.
package thedarkcolour.exdeorum.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class HammerItem extends DiggerItem {
    public HammerItem(Tier tier, Item.Properties properties) {
        super(tier, TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("exdeorum", "mineable/hammer")), properties);
    }
}
