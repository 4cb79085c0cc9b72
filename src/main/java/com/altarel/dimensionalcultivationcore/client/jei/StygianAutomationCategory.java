/*
 * Defines a JEI category that shows one static guide for an automation setup around the stygian
 * anvil, built with LDLib2 ModularUI. The constructor gives the base class a factory that ignores
 * its recipe argument and builds the same UI through createGuide. That UI has a top row with a
 * draggable 3D scene of the blocks from layoutBlocks next to header and body labels. Below it sit
 * a row of material slots with tooltips and three more text lines. Block states come from registry
 * ids, and their properties are set by name through property and set.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.UI;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.elements.ItemSlot;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Label;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Scene;
import com.lowdragmc.lowdraglib2.integration.xei.IngredientIO;
import com.lowdragmc.lowdraglib2.integration.xei.jei.ModularUIRecipeCategory;
import com.lowdragmc.lowdraglib2.utils.data.BlockInfo;
import com.lowdragmc.lowdraglib2.utils.virtuallevel.TrackedDummyWorld;

import dev.vfyjxf.taffy.style.FlexDirection;

import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.joml.Vector3f;

public final class StygianAutomationCategory extends ModularUIRecipeCategory<StygianAutomationJeiPlugin.Guide> {
    public static final int WIDTH = 330;
    public static final int HEIGHT = 218;
    private final IDrawable icon;

    public StygianAutomationCategory(IGuiHelper helper) {
        // The factory ignores the guide it is given, so every Guide value shows the same layout.
        super(guide -> createGuide());
        this.icon = helper.createDrawableItemStack(StygianAutomationJeiPlugin.stack("woot_revived:stygian_anvil"));
    }

    @Override
    public RecipeType<StygianAutomationJeiPlugin.Guide> getRecipeType() {
        return StygianAutomationJeiPlugin.TYPE;
    }

    @Override
    public Component getTitle() {
        return text("title");
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    private static ModularUI createGuide() {
        var root = new UIElement()
                .setId("stygian_guide")
                .layout(layout -> layout
                        .width(WIDTH)
                        .height(HEIGHT)
                        .flexDirection(FlexDirection.COLUMN));
        var top = new UIElement()
                .layout(layout -> layout
                        .width(WIDTH)
                        .height(151F)
                        .flexShrink(0F)
                        .flexDirection(FlexDirection.ROW));

        var preview = new UIElement()
                .layout(layout -> layout.width(149F).height(151F).flexShrink(0F));
        // The blocks go into a dummy world, and the Scene gets the same key set as its rendered
        // core, so exactly these positions are drawn.
        var level = new TrackedDummyWorld();
        var blocks = layoutBlocks();
        blocks.forEach((pos, state) -> level.addBlock(pos, new BlockInfo(state)));
        // World ticking and facing or selection overlays are turned off, so the scene stays a
        // still model that can be dragged and zoomed.
        var scene = new Scene()
                .useOrtho()
                .createScene(level)
                .setRenderedCore(blocks.keySet())
                .setCenter(new Vector3f(0.5F, 1.5F, 0.5F))
                .setCameraYawAndPitch(155F, 25F)
                .setOrthoRange(0.38F)
                .setDraggable(true)
                .setScalable(true)
                .setTickWorld(false)
                .setRenderFacing(false)
                .setRenderSelect(false)
                .setShowHoverBlockTips(true)
                .xeiLookup();
        scene.setId("stygian_scene");
        scene.layout(layout -> layout.width(149F).height(137F).flexShrink(0F));
        preview.addChildren(scene, label("rotate", 14, false));

        var explanation = new UIElement()
                .layout(layout -> layout.width(181F).height(151F).flexShrink(0F));
        // Each section is a header label (third argument true) followed by a body label whose
        // height is sized for its text.
        explanation.addChildren(
                label("provider", 11, true),
                label("provider_settings", 40, false),
                label("router", 11, true),
                label("router_settings", 40, false),
                label("return", 11, true),
                label("return_settings", 38, false));
        top.addChildren(preview, explanation);

        var materials = new UIElement()
                .setId("stygian_materials")
                .layout(layout -> layout
                        .width(WIDTH)
                        .height(23F)
                        .flexShrink(0F)
                        .flexDirection(FlexDirection.ROW)
                        .gapAll(4F));
        // items and tooltips are parallel arrays: index i pairs an item id with its tooltip key,
        // so both must keep the same length and order.
        var items = new String[] {
                "woot_revived:stygian_anvil",
                "woot_revived:copper_magmator",
                "minecraft:chest",
                "modularrouters:modular_router",
                "ae2:pattern_provider",
                "pipez:item_pipe",
                "modularrouters:activator_module",
                "modularrouters:speed_upgrade"};
        var tooltips = new String[] {
                "anvil_tip",
                "magmator_tip",
                "chest_tip",
                "router_tip",
                "provider_tip",
                "pipe_tip",
                "activator_tip",
                "speed_tip"};
        // Index 5 must stay pipez:item_pipe, because that is the slot whose count is raised to
        // match the layout's pipe segments.
        for (int i = 0; i < items.length; i++) {
            var itemStack = StygianAutomationJeiPlugin.stack(items[i]);
            // The layout uses three pipe segments
            if (i == 5) {
                itemStack.setCount(3);
            }
            var slot = new ItemSlot()
                    .setItem(itemStack)
                    .xeiRecipeIngredient(IngredientIO.NONE)
                    .xeiRecipeSlot(IngredientIO.NONE, 1);
            var tooltip = text(tooltips[i]);
            slot.style(style -> style.appendTooltips(text("reference"), tooltip));
            materials.addChild(slot);
        }
        // The materials label fills the rest of the row after the eight slots, with a fixed width
        // of 145.
        var required = label("materials", 22, false).layout(layout -> layout.width(145F));
        materials.addChild(required);

        root.addChildren(
                top,
                materials,
                label("flow", 12, true),
                label("pattern", 22, false),
                label("molds", 10, false));
        return ModularUI.of(UI.of(root));
    }

    /**
     * Returns a LinkedHashMap, so entries keep insertion order. Positions are relative to the
     * magmator at the origin, with the anvil above it, the chest south of it and the router and
     * pattern provider to the north.
     */
    public static Map<BlockPos, BlockState> layoutBlocks() {
        var blocks = new LinkedHashMap<BlockPos, BlockState>();
        blocks.put(new BlockPos(0, 0, 1), facing("minecraft:chest", Direction.WEST));
        blocks.put(new BlockPos(0, 0, 0), state("woot_revived:copper_magmator"));
        blocks.put(new BlockPos(0, 1, 0), facing("woot_revived:stygian_anvil", Direction.SOUTH));
        blocks.put(new BlockPos(0, 1, -1), facing("modularrouters:modular_router", Direction.SOUTH));
        // push_direction is set to down, which points the provider at the router directly below it
        // at (0, 1, -1).
        blocks.put(new BlockPos(0, 2, -1), property(state("ae2:pattern_provider"), "push_direction", "down"));

        // The pipe runs up from above the chest at (0, 1, 1) to (0, 2, 1), then north to (0, 2,
        // 0), beside the pattern provider.
        var pipePath = new BlockPos[] {
                new BlockPos(0, 1, 1),
                new BlockPos(0, 2, 1),
                new BlockPos(0, 2, 0)};
        for (int i = 0; i < pipePath.length; i++) {
            var pipe = state("pipez:item_pipe");
            // Connect each pipe side facing the chest, the pattern provider or another pipe segment
            for (var direction : Direction.values()) {
                var neighbor = pipePath[i].relative(direction);
                // For (0, 1, 1), down reaches the chest and up reaches the pipe at (0, 2, 1), so
                // those two sides are true. For (0, 2, 0), north reaches the provider, south
                // reaches a pipe, and down reaches the anvil, which is not listed, so down stays
                // false.
                boolean connected = neighbor.equals(new BlockPos(0, 0, 1))
                        || neighbor.equals(new BlockPos(0, 2, -1));
                // A neighbor is never the segment itself, so checking against the whole path only
                // matches adjacent segments.
                for (var nearby : pipePath) {
                    connected |= neighbor.equals(nearby);
                }
                // Direction names such as "down" or "north" double as property names. If the pipe
                // lacks that property or cannot parse the value, the state is returned unchanged.
                pipe = property(pipe, direction.getName(), Boolean.toString(connected));
            }
            blocks.put(pipePath[i], pipe);
        }
        return blocks;
    }

    private static BlockState state(String id) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id)).defaultBlockState();
    }

    private static BlockState facing(String id, Direction direction) {
        return property(state(id), "facing", direction.getName());
    }

    /**
     * The type parameter ties the parsed value to the property's own value type, so setValue
     * accepts it. An unparsable value leaves the state as it was.
     */
    private static <T extends Comparable<T>> BlockState set(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(result -> state.setValue(property, result)).orElse(state);
    }

    /**
     * Returns at the first property whose name matches. With no match the state comes back
     * unchanged, so facing on a block without a facing property does nothing.
     */
    private static BlockState property(BlockState state, String name, String value) {
        for (var property : state.getProperties()) {
            if (property.getName().equals(name)) {
                return set(state, property, value);
            }
        }
        return state;
    }

    /**
     * The header flag picks the teal colour for section titles and grey for body text. No shrink
     * keeps each label at its given height.
     */
    private static UIElement label(String key, int height, boolean header) {
        return new Label()
                .setText(text(key))
                .textStyle(style -> style
                        .fontSize(8F)
                        .textShadow(false)
                        .textColor(header ? 0xFF174C56 : 0xFF303030))
                .layout(layout -> layout.height(height).flexShrink(0F));
    }

    private static Component text(String key) {
        return Component.translatable("jei.dimensional_cultivation_core.stygian." + key);
    }
}
