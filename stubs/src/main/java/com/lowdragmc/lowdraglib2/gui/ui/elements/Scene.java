// Stand-in for LDLib2's Scene: a 3D view of a dummy world; each setting is kept by name.
package com.lowdragmc.lowdraglib2.gui.ui.elements;

import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.utils.virtuallevel.TrackedDummyWorld;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import org.joml.Vector3f;

/**
 * Only records each setting by name in settings; nothing renders, ticks the world or handles
 * dragging, scaling or lookups, unlike LDLib2's scene.
 */
public class Scene extends UIElement {
    public final Map<String, Object> settings = new HashMap<>();

    private Scene set(String name, Object value) {
        settings.put(name, value);
        return this;
    }

    public Scene useOrtho() {
        return set("ortho", true);
    }

    public Scene createScene(TrackedDummyWorld world) {
        return set("world", world);
    }

    public Scene setRenderedCore(Collection<BlockPos> core) {
        return set("renderedCore", core);
    }

    public Scene setCenter(Vector3f center) {
        return set("center", center);
    }

    public Scene setCameraYawAndPitch(float yaw, float pitch) {
        return set("yaw", yaw).set("pitch", pitch);
    }

    public Scene setOrthoRange(float range) {
        return set("orthoRange", range);
    }

    public Scene setDraggable(boolean draggable) {
        return set("draggable", draggable);
    }

    public Scene setScalable(boolean scalable) {
        return set("scalable", scalable);
    }

    public Scene setTickWorld(boolean tick) {
        return set("tickWorld", tick);
    }

    public Scene setRenderFacing(boolean render) {
        return set("renderFacing", render);
    }

    public Scene setRenderSelect(boolean render) {
        return set("renderSelect", render);
    }

    public Scene setShowHoverBlockTips(boolean show) {
        return set("showHoverBlockTips", show);
    }

    public Scene xeiLookup() {
        return set("xeiLookup", true);
    }
}
