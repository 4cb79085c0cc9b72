// Stand-in for LWJGL's GLFW: there is no window; the keys and mouse buttons held on the stand-in device.
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final Set<Integer> KEYS_DOWN = new HashSet<>();
    public static final Set<Integer> BUTTONS_DOWN = new HashSet<>();

    private GLFW() {
    }

    public static int glfwGetKey(long window, int key) {
        return KEYS_DOWN.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
    }

    public static int glfwGetMouseButton(long window, int button) {
        return BUTTONS_DOWN.contains(button) ? GLFW_PRESS : GLFW_RELEASE;
    }
}
