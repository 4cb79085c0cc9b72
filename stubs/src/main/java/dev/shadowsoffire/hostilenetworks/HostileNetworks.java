// Stand-in for Hostile Neural Networks' mod class: registers the data model item this mod looks up by id.
package dev.shadowsoffire.hostilenetworks;

import dev.shadowsoffire.hostilenetworks.item.DataModelItem;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(HostileNetworks.MODID)
public final class HostileNetworks {
    public static final String MODID = "hostilenetworks";

    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredItem<DataModelItem> DATA_MODEL =
            ITEMS.register("data_model", () -> new DataModelItem(new Item.Properties().stacksTo(1)));

    public HostileNetworks(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
