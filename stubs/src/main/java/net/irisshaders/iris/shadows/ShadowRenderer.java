// Stand-in for Iris's ShadowRenderer: set while the shadow pass runs.
package net.irisshaders.iris.shadows;

public final class ShadowRenderer {
    public static boolean ACTIVE;

    private ShadowRenderer() {
    }
}
