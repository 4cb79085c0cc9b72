/*
 * Single hook, with no arguments or result, for implementing infuser types.
 */
package com.altarel.dimensionalcultivationcore.compat;

/** Recovers buckets left stranded in an infuser. */
public interface InfuserBucketRecovery {
    void dc$recoverStrandedBuckets();
}
