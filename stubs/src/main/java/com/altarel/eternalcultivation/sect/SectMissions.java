// Stand-in for Eternal Cultivation's SectMissions: holds the mission catalog that overrides the built-in one.
package com.altarel.eternalcultivation.sect;

import java.util.List;

public final class SectMissions {
    private static Catalog override;

    private SectMissions() {
    }

    public static void registerOverride(Catalog catalog) {
        override = catalog;
    }

    public static Catalog override() {
        return override;
    }

    public record Catalog(String id, List<SectContract> missions) {
        public Catalog {
            missions = List.copyOf(missions);
        }
    }
}
