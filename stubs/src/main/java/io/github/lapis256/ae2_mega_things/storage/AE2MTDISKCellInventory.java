// Stand-in for AE2 Mega Things' AE2MTDISKCellInventory: only what this mod calls.
package io.github.lapis256.ae2_mega_things.storage;

import appeng.api.stacks.AEKeyType;

import io.github.projectet.ae2things.storage.DISKCellInventory;

public class AE2MTDISKCellInventory extends DISKCellInventory {
    public AE2MTDISKCellInventory(AEKeyType keyType, long totalBytes) {
        super(keyType, totalBytes);
    }
}
