// Stand-in for Applied Energistics 2's MEStorage: a storage that takes nothing and gives nothing unless it says otherwise.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;

public interface MEStorage {
    default long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        return 0L;
    }

    default long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        return 0L;
    }
}
