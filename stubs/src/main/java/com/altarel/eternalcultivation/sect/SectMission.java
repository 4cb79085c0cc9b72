// Stand-in for Eternal Cultivation's SectMission: only what this mod calls.
package com.altarel.eternalcultivation.sect;

public final class SectMission {
    private SectMission() {
    }

    public enum Kind {
        DELIVERY
    }
}
