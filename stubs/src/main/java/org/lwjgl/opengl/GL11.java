// Stand-in for LWJGL's GL11: no GL context; the depth range is kept, and each one set is recorded.
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.List;

public final class GL11 {
    public static final int GL_DEPTH_RANGE = 0x0B70;
    public static final List<double[]> DEPTH_RANGES = new ArrayList<>();
    private static double near;
    private static double far = 1.0;

    private GL11() {
    }

    public static void glGetDoublev(int name, double[] values) {
        values[0] = near;
        values[1] = far;
    }

    public static void glDepthRange(double zNear, double zFar) {
        near = zNear;
        far = zFar;
        DEPTH_RANGES.add(new double[] {zNear, zFar});
    }
}
