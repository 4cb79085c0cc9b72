// Stand-in for Productive Bees' ModItems: only what this mod calls.
package cy.jdkdigital.productivebees.init;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("productivebees");
    /**
     * Here the egg is a plain Item; Productive Bees' egg spawns bees.
     */
    public static final DeferredItem<Item> CONFIGURABLE_SPAWN_EGG = ITEMS.register("configurable_spawn_egg", () -> new Item(new Item.Properties()));

    private ModItems() {
    }
}
