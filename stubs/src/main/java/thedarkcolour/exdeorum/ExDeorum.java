// Stand-in for Ex Deorum's mod class: registers the crook, the iron hammer and the silk worm this mod's tools touch.
package thedarkcolour.exdeorum;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import thedarkcolour.exdeorum.item.CrookItem;
import thedarkcolour.exdeorum.item.HammerItem;

@Mod(ExDeorum.ID)
public final class ExDeorum {
    public static final String ID = "exdeorum";

    /**
     * Only these three items are registered in this stub, while Ex Deorum registers its whole item
     * and block set.
     */
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);
    public static final DeferredItem<CrookItem> CROOK = ITEMS.register("crook", () -> new CrookItem(new Item.Properties().durability(128)));
    public static final DeferredItem<HammerItem> IRON_HAMMER =
            ITEMS.register("iron_hammer", () -> new HammerItem(Tiers.IRON, new Item.Properties().durability(512)));
    public static final DeferredItem<Item> SILK_WORM = ITEMS.register("silk_worm", () -> new Item(new Item.Properties()));

    public ExDeorum(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
