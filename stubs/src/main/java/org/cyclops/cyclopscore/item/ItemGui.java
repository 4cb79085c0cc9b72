// Stand-in for Cyclops Core's ItemGui: an item that opens its screen; the server opening it records the player and
// the item's place.
package org.cyclops.cyclopscore.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import org.cyclops.cyclopscore.inventory.ItemLocation;

public class ItemGui extends Item {
    public Player openedBy;
    public ItemLocation openedAt;

    public ItemGui(Item.Properties properties) {
        super(properties);
    }

    public void openGuiForItemIndex(Level level, Player player, ItemLocation location) {
        openedBy = player;
        openedAt = location;
    }
}
