/*
 * Declares one accessor, dc$modelGeneration, whose implementers supply a long value.
 */
package com.altarel.dimensionalcultivationcore.client;

public interface ModelSetGeneration {
    long dc$modelGeneration();
}
