// Stand-in for Industrial Foregoing Souls' ConfigSoulSurge: the extra ticks a soul surge gives per tick.
package com.buuz135.industrialforegoingsouls.config;

public final class ConfigSoulSurge {
    public static int ACCELERATION_TICK = 10;

    private ConfigSoulSurge() {
    }
}
