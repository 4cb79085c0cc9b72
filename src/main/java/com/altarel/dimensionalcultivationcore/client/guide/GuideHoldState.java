/*
 * Counts consecutive ticks that a key is held over one hovered target and reports activation once
 * per press. With the key held over the same target, calls 1 to 9 return false, call 10 returns
 * true, and later calls return false until the key is released.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.util.Objects;

public final class GuideHoldState {
    public static final int REQUIRED_TICKS = 10;

    private Object target;
    private int ticks;
    private boolean activated;

    public boolean tick(boolean down, Object hovered) {
        if (!down) {
            target = null;
            ticks = 0;
            activated = false;
            return false;
        }

        // Only one activation per key press; it resets once the key is released
        if (hovered == null || activated) {
            target = null;
            ticks = 0;
            return false;
        }

        // Moving to a different target, compared with equals, restarts the count at zero.
        if (!Objects.equals(target, hovered)) {
            target = hovered;
            ticks = 0;
        }

        ticks++;
        if (ticks < REQUIRED_TICKS) {
            return false;
        }

        activated = true;
        return true;
    }

    /**
     * The value is capped at REQUIRED_TICKS. It drops back to 0 after activation, because later
     * held ticks reset the count.
     */
    public int progress() {
        return Math.min(ticks, REQUIRED_TICKS);
    }
}
