// Stand-in for Titanium's LockableInventoryBundle: an inventory component that can be locked.
package com.hrznstudio.titanium.component.bundle;

import com.hrznstudio.titanium.component.inventory.InventoryComponent;

public class LockableInventoryBundle<T> {
    private final InventoryComponent<T> inventory;

    public LockableInventoryBundle(InventoryComponent<T> inventory) {
        this.inventory = inventory;
    }

    public InventoryComponent<T> getInventory() {
        return inventory;
    }
}
