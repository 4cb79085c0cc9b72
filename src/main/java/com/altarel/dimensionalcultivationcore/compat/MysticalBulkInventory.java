package com.altarel.dimensionalcultivationcore.compat;

/** Implemented by inventories that can be switched to accept bulk inputs. */
public interface MysticalBulkInventory {
    void dc$enableBulkInputs();
}
