// Stand-in for Cyclops Core's InventoryLocationPlayer: the player's own inventory as a place of items.
package org.cyclops.cyclopscore.inventory;

public final class InventoryLocationPlayer {
    private static final InventoryLocationPlayer INSTANCE = new InventoryLocationPlayer();

    public static InventoryLocationPlayer getInstance() {
        return INSTANCE;
    }
}
