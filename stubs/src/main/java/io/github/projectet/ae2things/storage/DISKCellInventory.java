// Stand-in for AE2 Things' DISKCellInventory: a cell that stores up to its total bytes.
package io.github.projectet.ae2things.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.AEKeyType;
import appeng.api.storage.MEStorage;

public class DISKCellInventory implements MEStorage {
    private final AEKeyType keyType;
    private final long totalBytes;
    private long storedItemCount;

    public DISKCellInventory(AEKeyType keyType, long totalBytes) {
        this.keyType = keyType;
        this.totalBytes = totalBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getRemainingItemCount() {
        return Math.max(0L, getTotalBytes() - storedItemCount);
    }

    @Override
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        long inserted = Math.min(amount, getRemainingItemCount());
        if (mode == Actionable.MODULATE) {
            storedItemCount += inserted;
        }
        return inserted;
    }
}
