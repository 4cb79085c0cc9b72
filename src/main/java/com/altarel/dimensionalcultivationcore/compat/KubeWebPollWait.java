/*
 * Parks in a loop until the two-millisecond deadline passes, since parkNanos may return early. The
 * interrupt flag is cleared first so it cannot cut each park short, collected after every park,
 * and restored at the end.
 */
package com.altarel.dimensionalcultivationcore.compat;

import java.util.concurrent.locks.LockSupport;

/** Waits about two milliseconds between KubeWeb polls, keeping the caller's interrupt status. */
public final class KubeWebPollWait {
    private static final long INTERVAL_NANOS = 2_000_000L;

    private KubeWebPollWait() {
    }

    public static void pause() {
        boolean interrupted = Thread.interrupted();
        long deadline = System.nanoTime() + INTERVAL_NANOS;
        long remaining = INTERVAL_NANOS;
        do {
            LockSupport.parkNanos(remaining);
            interrupted |= Thread.interrupted();
            remaining = deadline - System.nanoTime();
        } while (remaining > 0L);
        if (interrupted) Thread.currentThread().interrupt();
    }
}
