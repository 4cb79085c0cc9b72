// Stand-in for Titanium's SidedInventoryComponent: an inventory component a machine exposes on its sides.
package com.hrznstudio.titanium.component.inventory;

public class SidedInventoryComponent<T> extends InventoryComponent<T> {
    public SidedInventoryComponent(String name, int size) {
        super(name, size);
    }
}
