// Stand-in for Ice and Fire's LegacyContentBootstrap: the legacy block and item ids it finds, held in sets.
package com.github.alexthe666.iceandfire;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LegacyContentBootstrap {
    public static final Set<String> BLOCK_IDS = new LinkedHashSet<>();
    public static final Set<String> ITEM_IDS = new LinkedHashSet<>();

    private LegacyContentBootstrap() {
    }

    public static Set<String> findBlockIds() {
        return new LinkedHashSet<>(BLOCK_IDS);
    }

    public static Set<String> findItemIds() {
        return new LinkedHashSet<>(ITEM_IDS);
    }
}
