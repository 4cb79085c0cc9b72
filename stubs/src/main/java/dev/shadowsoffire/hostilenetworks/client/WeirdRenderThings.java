// Stand-in for Hostile Neural Networks' WeirdRenderThings: set while it draws a translucent mob preview.
package dev.shadowsoffire.hostilenetworks.client;

public final class WeirdRenderThings {
    public static boolean translucent;

    private WeirdRenderThings() {
    }
}
