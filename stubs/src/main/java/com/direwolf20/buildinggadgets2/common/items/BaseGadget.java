// Stand-in for Building Gadgets 2's BaseGadget: a gadget item; only what this mod calls.
package com.direwolf20.buildinggadgets2.common.items;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BaseGadget extends Item {
    public BaseGadget() {
        super(new Item.Properties().stacksTo(1));
    }

    /** The gadget in the player's selected slot, or EMPTY. */
    public static ItemStack getGadget(Player player) {
        Inventory inventory = player.getInventory();
        ItemStack held = inventory.getItem(inventory.selected);
        return held.getItem() instanceof BaseGadget ? held : ItemStack.EMPTY;
    }
}
