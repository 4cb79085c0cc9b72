// Stand-in for Minecraft's Util: only what this mod calls.
package net.minecraft;

public final class Util {
    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
