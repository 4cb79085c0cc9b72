/*
 * Lets the quest screen report its map zoom, which style uses for line thickness.
 */
package com.altarel.dimensionalcultivationcore.client;

/** Map zoom factor used for Meridian dependency line thickness. */
public interface MeridianViewport {
    double dc$mapScale();
}
