/*
 * Declares a hook advancing resident clocks by a tick count.
 */
package com.altarel.dimensionalcultivationcore.compat;

public interface SoulSurgeHive {
    void dc$advanceResidentClocks(final int totalTicks);
}
