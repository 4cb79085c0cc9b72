// Stand-in for Construction Stick's mod class: registers the wooden stick this mod's repair rules touch.
package mrbysco.constructionstick;

import mrbysco.constructionstick.items.stick.ItemStickBasic;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ConstructionStick.MOD_ID)
public final class ConstructionStick {
    public static final String MOD_ID = "constructionstick";

    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredItem<ItemStickBasic> WOODEN_STICK =
            ITEMS.register("wooden_stick", () -> new ItemStickBasic(new Item.Properties().durability(59)));

    public ConstructionStick(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
