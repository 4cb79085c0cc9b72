/*
 * Moves four sidebar buttons on the ExtendedAE pattern provider screen and reports the space they
 * take. The private button fields are found by reflection once and cached. buttons reads those
 * fields from a live screen. layout stacks the buttons in a column just right of the panel,
 * starting below the lowest active upgrade slot. exclusions adds the visible buttons' rectangles
 * to a copy of a caller's list.
 */
package com.altarel.dimensionalcultivationcore.client;

import appeng.menu.SlotSemantics;

import com.glodblock.github.extendedae.client.gui.GuiExPatternProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.Rect2i;

import org.slf4j.LoggerFactory;

/** Moves ExtendedAE Plus's fixed provider buttons below the occupied upgrade column. */
public final class ExtendedProviderSidebar {

    private ExtendedProviderSidebar() {}

    /**
     * Resolves the four private button fields once per class. If any field is missing, a warning
     * is logged and an empty list is cached, so buttons returns nothing and layout and exclusions
     * do nothing.
     */
    private static final ClassValue<List<Field>> FIELDS = new ClassValue<>() {
        @Override
        protected List<Field> computeValue(Class<?> type) {
            var result = new ArrayList<Field>();
            try {
                for (var name : List.of("divideBy2Button", "x2Button", "divideBy5Button", "x5Button")) {
                    var field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    result.add(field);
                }
                return List.copyOf(result);
            } catch (ReflectiveOperationException e) {
                LoggerFactory.getLogger("DimensionalCultivationCore")
                        .warn("Unsupported ExtendedAE Plus sidebar layout; leaving its buttons unchanged", e);
                return List.of();
            }
        }
    };

    public static List<AbstractWidget> buttons(GuiExPatternProvider screen) {
        var result = new ArrayList<AbstractWidget>(4);
        try {
            // Fields are always looked up on GuiExPatternProvider itself, not on the runtime
            // subclass. Null or non-widget values are skipped.
            for (var field : FIELDS.get(GuiExPatternProvider.class)) {
                if (field.get(screen) instanceof AbstractWidget widget) result.add(widget);
            }
            return result;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot access ExtendedAE Plus sidebar", e);
        }
    }

    public static void layout(GuiExPatternProvider screen, int left, int top, int width) {
        int x = left + width + 1;
        // The column starts 50 pixels below the top unless an active upgrade slot reaches lower.
        // For example, a slot at y=60 moves the start to top+82, which is the slot's y plus 16
        // plus a 6-pixel gap.
        int y = top + 50;
        for (var slot : screen.getMenu().getSlots(SlotSemantics.UPGRADE)) {
            if (slot.isActive()) y = Math.max(y, top + slot.y + 16 + 6);
        }
        for (var button : buttons(screen)) {
            button.setX(x);
            button.setY(y);
            // Each following button sits 4 pixels below the one before it.
            y += button.getHeight() + 4;
        }
    }

    public static List<Rect2i> exclusions(GuiExPatternProvider screen, List<Rect2i> original) {
        // Works on a copy, so the caller's list is left unchanged. Hidden buttons add no
        // rectangle.
        var result = new ArrayList<Rect2i>(original);
        for (var button : buttons(screen)) {
            if (button.visible) {
                result.add(new Rect2i(button.getX(), button.getY(), button.getWidth(), button.getHeight()));
            }
        }
        return result;
    }
}
