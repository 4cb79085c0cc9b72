// Stand-in for FML's ModList: every mod counts as loaded unless a test takes it away.
package net.neoforged.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> absent = ConcurrentHashMap.newKeySet();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return !absent.contains(modId);
    }

    public void setLoaded(String modId, boolean loaded) {
        if (loaded) {
            absent.remove(modId);
        } else {
            absent.add(modId);
        }
    }
}
