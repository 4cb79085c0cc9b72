// Stand-in for Titanium's MultiInventoryComponent: the inventory components of a tile.
package com.hrznstudio.titanium.component.inventory;

import java.util.ArrayList;
import java.util.List;

public class MultiInventoryComponent<T> {
    private final List<InventoryComponent<T>> inventoryHandlers = new ArrayList<>();

    public void add(InventoryComponent<T> inventory) {
        inventoryHandlers.add(inventory);
    }

    public List<InventoryComponent<T>> getInventoryHandlers() {
        return inventoryHandlers;
    }
}
