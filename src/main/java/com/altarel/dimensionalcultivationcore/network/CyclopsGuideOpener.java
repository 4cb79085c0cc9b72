/*
 * Opens a Cyclops Core GUI item for a server player, locating the item by its index in the player
 * inventory. A stack whose item is not such a GUI item does nothing.
 */
package com.altarel.dimensionalcultivationcore.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.cyclops.cyclopscore.inventory.InventoryLocationPlayer;
import org.cyclops.cyclopscore.inventory.ItemLocation;
import org.cyclops.cyclopscore.item.ItemGui;

/*== Cyclops-only boundary ==*/
final class CyclopsGuideOpener {
    static void open(ServerPlayer player, int slot, ItemStack stack) {
        if (stack.getItem() instanceof ItemGui book) {
            book.openGuiForItemIndex(player.level(), player, new ItemLocation(
                    InventoryLocationPlayer.getInstance(), slot));
        }
    }
}
