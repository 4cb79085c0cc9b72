// Stand-in for Mojang's Window: only its handle.
package com.mojang.blaze3d.platform;

public final class Window {
    private final long window = 1L;

    public long getWindow() {
        return window;
    }
}
