package com.altarel.dimensionalcultivationcore.compat;

/** Allows one poll per ten ticks of the same server; a new server or an earlier tick polls at once. */
public final class ConfigPollGate {
    private Object server;
    private long lastTick;

    public boolean shouldPoll(Object currentServer, long tick) {
        if (server != currentServer || tick < lastTick || tick - lastTick >= 10L) {
            server = currentServer;
            lastTick = tick;
            return true;
        }
        return false;
    }
}
