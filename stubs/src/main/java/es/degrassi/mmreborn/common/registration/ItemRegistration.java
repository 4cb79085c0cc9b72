// Stand-in for Modular Machinery Reborn's ItemRegistration: only the controller item.
package es.degrassi.mmreborn.common.registration;

import es.degrassi.mmreborn.common.item.ControllerItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ItemRegistration {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("modular_machinery_reborn");

    public static final DeferredItem<ControllerItem> CONTROLLER = ITEMS.register("controller", () -> new ControllerItem(new Item.Properties()));

    private ItemRegistration() {
    }
}
