// Stand-in for Data Energistics' HolderFingerprintBridge: reapplies the runtime config on every server tick.
package com.fish_dan_.data_energistics.configuration.runtime;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class HolderFingerprintBridge {
    private int applications;

    @SubscribeEvent
    public void onServerTickPre(ServerTickEvent.Pre event) {
        applications++;
    }

    public int applications() {
        return applications;
    }
}
