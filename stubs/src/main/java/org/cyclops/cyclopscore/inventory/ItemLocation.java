// Stand-in for Cyclops Core's ItemLocation: a slot of an inventory.
package org.cyclops.cyclopscore.inventory;

public record ItemLocation(InventoryLocationPlayer inventoryLocation, int slot) {
}
