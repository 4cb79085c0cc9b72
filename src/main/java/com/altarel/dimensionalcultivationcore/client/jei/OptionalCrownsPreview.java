/*
 * Adds a panel of optional crown blocks below the preview of a machine whose registry namespace is
 * kubejs. append edits the given ModularUI in place and stops early if a panel with PANEL_ID is
 * already in the tree, so calling it again on the same UI adds nothing. It turns the root into a
 * column, pins the existing children at 124 high, and sets every Scene's orthographic range. It
 * then adds a 56-high panel holding a title, a row of three crown slots with tier labels, and two
 * short lines. label and text build every string from translation keys under the shared crowns
 * prefix.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.elements.ItemSlot;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Label;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Scene;
import com.lowdragmc.lowdraglib2.integration.xei.IngredientIO;
import com.altarel.dimensionalcultivationcore.compat.RoofAcceleration;

import dev.vfyjxf.taffy.style.FlexDirection;

import es.degrassi.mmreborn.common.machine.DynamicMachine;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class OptionalCrownsPreview {
    /**
     * append searches the whole tree for this id to detect an earlier panel, and slot ids are
     * built from it.
     */
    public static final String PANEL_ID = "dc_optional_crowns";

    private OptionalCrownsPreview() {
    }

    public static void append(DynamicMachine machine, ModularUI ui) {
        // The DUMMY machine and any machine outside the kubejs namespace are left untouched.
        if (machine == DynamicMachine.DUMMY || !"kubejs".equals(machine.getRegistryName().getNamespace())) {
            return;
        }

        var root = ui.ui.rootElement;
        if (root.selfAndAllChildren().anyMatch(element -> PANEL_ID.equals(element.getId()))) {
            return;
        }

        // The existing children get a fixed 124 height with no grow or shrink, so the 56-high
        // panel added last cannot squeeze them. The loop runs before the panel is attached, so the
        // panel keeps its own height.
        root.layout(layout -> layout.flexDirection(FlexDirection.COLUMN));
        for (var child : root.getChildren()) {
            child.layout(layout -> layout.height(124F).minHeight(124F).flexGrow(0F).flexShrink(0F));
        }
        // This searches self and all descendants, so a Scene nested at any depth also gets the
        // 0.75 range.
        root.selfAndAllChildren()
                .filter(Scene.class::isInstance)
                .map(Scene.class::cast)
                .forEach(scene -> scene.setOrthoRange(0.75F));
        var panel = new UIElement()
                .setId(PANEL_ID)
                .layout(layout -> layout
                        .widthPercent(100F)
                        .height(56F)
                        .flexShrink(0F)
                        .gapAll(0F));
        panel.addChild(label("title", 10));

        var row = new UIElement()
                .layout(layout -> layout
                        .widthPercent(100F)
                        .height(20F)
                        .flexDirection(FlexDirection.ROW)
                        .flexShrink(0F));
        // The three crown blocks are read from their holders on each call, in a fixed order that
        // sets their left-to-right position.
        for (var block : new RoofAcceleration.CrownBlock[] {
                RoofAcceleration.MERIDIAN.get(),
                RoofAcceleration.CELESTIAL.get(),
                RoofAcceleration.SOVEREIGN.get()}) {
            // Each of the three cells takes a third of the row's width.
            var cell = new UIElement()
                    .layout(layout -> layout
                            .widthPercent(33.333332F)
                            .height(20F)
                            .flexDirection(FlexDirection.ROW)
                            .gapAll(1F));

            // IngredientIO.NONE marks the crown as neither input nor output, so it shows in the
            // recipe viewer without counting as an ingredient.
            var slot = new ItemSlot()
                    .setItem(new ItemStack(block))
                    .xeiRecipeIngredient(IngredientIO.NONE)
                    .xeiRecipeSlot(IngredientIO.NONE, 1);
            // The id is suffixed with the multiplier, so a multiplier of 2 gives
            // "dc_optional_crowns_2". Two crowns with the same multiplier would share an id.
            slot.setId(PANEL_ID + "_" + block.multiplier);
            slot.style(style -> style.appendTooltips(
                    text("optional"),
                    text("placement"),
                    text("details")));
            cell.addChild(slot);

            // The multiplier and chapter are passed as arguments of the tier translation.
            var tierLabel = new Label()
                    .setText(Component.translatable(
                            "jei.dimensional_cultivation_core.crowns.tier",
                            block.multiplier,
                            block.chapter))
                    .textStyle(style -> style
                            .fontSize(8F)
                            .textColor(0xFF303030))
                    .layout(layout -> layout.height(18F));
            cell.addChild(tierLabel);
            row.addChild(cell);
        }
        panel.addChild(row);

        panel.addChild(label("placement_short", 11));
        panel.addChild(label("energy_short", 11));
        // The panel sets its own tooltip list, while each slot appends to its list.
        panel.style(style -> style.tooltips(
                text("placement"),
                text("details"),
                text("limits")));
        root.addChild(panel);
    }

    private static UIElement label(String key, int height) {
        return new Label()
                .setText(text(key))
                .textStyle(style -> style
                        .fontSize(8F)
                        .textColor(0xFF303030))
                .layout(layout -> layout.height(height).flexShrink(0F));
    }

    /**
     * Prefixes the key, so "title" becomes "jei.dimensional_cultivation_core.crowns.title".
     */
    private static Component text(String key) {
        return Component.translatable("jei.dimensional_cultivation_core.crowns." + key);
    }
}
