// Stand-in for LDLib2's layout, element and text styles: each value set is kept by name, tooltips in order.
package com.lowdragmc.lowdraglib2.gui.ui.style;

import dev.vfyjxf.taffy.style.FlexDirection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;

/**
 * Only records values by name for inspection; nothing lays out or draws them, and a later call
 * with the same name replaces the earlier value.
 */
public class Style {
    public final Map<String, Object> values = new HashMap<>();
    public final List<Component> tooltips = new ArrayList<>();

    private Style set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Style flexDirection(FlexDirection direction) {
        return set("flexDirection", direction);
    }

    public Style width(float width) {
        return set("width", width);
    }

    public Style widthPercent(float percent) {
        return set("widthPercent", percent);
    }

    public Style height(float height) {
        return set("height", height);
    }

    public Style minHeight(float height) {
        return set("minHeight", height);
    }

    public Style flexGrow(float grow) {
        return set("flexGrow", grow);
    }

    public Style flexShrink(float shrink) {
        return set("flexShrink", shrink);
    }

    public Style gapAll(float gap) {
        return set("gap", gap);
    }

    public Style fontSize(float size) {
        return set("fontSize", size);
    }

    public Style textColor(int color) {
        return set("textColor", color);
    }

    public Style textShadow(boolean shadow) {
        return set("textShadow", shadow);
    }

    public Style appendTooltips(Component... lines) {
        tooltips.addAll(List.of(lines));
        return this;
    }

    public Style tooltips(Component... lines) {
        tooltips.clear();
        return appendTooltips(lines);
    }
}
