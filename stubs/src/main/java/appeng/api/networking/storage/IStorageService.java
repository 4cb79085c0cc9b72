// Stand-in for Applied Energistics 2's IStorageService: the grid's storage.
package appeng.api.networking.storage;

import appeng.api.storage.MEStorage;

public interface IStorageService {
    MEStorage getInventory();
}
