/*
 * Builds one JEI page per guide value as an LDLib2 modular UI with a fixed size of 330 by 150.
 * createGuide stacks a title, a 90-high row holding a left view and a right notes column, a strip
 * of material slots, and a footer. For ENCODE the left view is a static crafting example. For
 * every other guide it is an orthographic 3D preview of the blocks that layoutBlocks returns. All
 * text comes from translation keys that text builds from a prefix taken from the lower-cased guide
 * name, so each guide needs its own set of keys.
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
import java.util.Locale;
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

import org.joml.Vector3f;

public final class PackagedAutoGuideCategory extends ModularUIRecipeCategory<PackagedAutoGuideJeiPlugin.Guide> {
    public static final int WIDTH = 330;
    public static final int HEIGHT = 150;

    private final IDrawable icon;

    public PackagedAutoGuideCategory(IGuiHelper guiHelper) {
        // The superclass receives a factory that builds each page's UI on demand, and the cast
        // turns the factory's argument into a Guide first.
        super(guide -> createGuide((PackagedAutoGuideJeiPlugin.Guide) guide));
        // The category icon is a basic crafter stack, resolved from the item registry when the
        // category is constructed.
        this.icon = guiHelper.createDrawableItemStack(PackagedAutoGuideJeiPlugin.stack("packagedexcrafting:basic_crafter"));
    }

    @Override
    public RecipeType<PackagedAutoGuideJeiPlugin.Guide> getRecipeType() {
        return PackagedAutoGuideJeiPlugin.TYPE;
    }

    @Override
    public Component getTitle() {
        return text("title");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    private static ModularUI createGuide(PackagedAutoGuideJeiPlugin.Guide guide) {
        // This prefix makes the keys page-specific, for example ENCODE gives "encode", so the
        // title key is "encode.title".
        var page = guide.name().toLowerCase(Locale.ROOT);
        // This flag changes the camera pitch, the zoom range, and the material counts and tooltips
        // further down.
        boolean expand = guide == PackagedAutoGuideJeiPlugin.Guide.EXPAND;
        var root = new UIElement()
                .setId("package_guide")
                .layout(layout -> layout.width(WIDTH).height(HEIGHT).flexDirection(FlexDirection.COLUMN));
        root.addChild(label(page + ".title", 11, true));

        var main = new UIElement()
                .layout(layout -> layout.width(WIDTH).height(90f).flexShrink(0f).flexDirection(FlexDirection.ROW));
        var view = new UIElement().layout(layout -> layout.width(149f).height(90f).flexShrink(0f));
        if (guide == PackagedAutoGuideJeiPlugin.Guide.ENCODE) {
            // Example 3x3 recipe grid with its result
            view.addChild(label("example", 13, true));
            var gold = "malum:hallowed_gold_ingot";
            var cloth = "kubejs:spirit_silk";
            // The ids are stored row-major and read as row * 3 + col, so row 1, col 1 gives index
            // 4, the amethyst shard in the centre.
            var ids = new String[] {gold, cloth, gold, cloth, "minecraft:amethyst_shard", cloth, gold, cloth, gold};
            for (int row = 0; row < 3; row++) {
                var crafting = new UIElement()
                        .layout(layout -> layout.height(18f).flexShrink(0f).flexDirection(FlexDirection.ROW).gapAll(2f));
                for (int col = 0; col < 3; col++) {
                    crafting.addChild(item(ids[row * 3 + col], 1, "example_tip"));
                }
                // Only the middle row gets the arrow and the result of count 4, so the result
                // lines up with the centre of the grid.
                if (row == 1) {
                    crafting.addChildren(
                            new Label().setText(" > ")
                                    .textStyle(style -> style.fontSize(9f).textColor(0xFF174C56).textShadow(false))
                                    .layout(layout -> layout.width(17f).height(18f)),
                            item("kubejs:meridian_lattice", 4, "example_tip")
                    );
                }
                view.addChild(crafting);
            }
            view.addChild(label("lookup", 23, false));
        } else {
            var world = new TrackedDummyWorld();
            var blocks = layoutBlocks(guide);
            // layoutBlocks returns a LinkedHashMap, so blocks are added to the dummy world in
            // insertion order.
            blocks.forEach((pos, state) -> world.addBlock(pos, new BlockInfo(state)));
            var scene = new Scene()
                    .useOrtho()
                    .createScene(world)
                    .setRenderedCore(blocks.keySet())
                    .setCenter(new Vector3f(0.5f, 1.5f, 0.5f))
                    .setCameraYawAndPitch(135f, expand ? 30f : 20f)
                    .setOrthoRange(expand ? 0.85f : 0.65f)
                    .setDraggable(true)
                    .setScalable(true)
                    .setTickWorld(false)
                    .setRenderFacing(false)
                    .setRenderSelect(false)
                    .setShowHoverBlockTips(true)
                    .xeiLookup();
            scene.setId("package_scene");
            scene.layout(layout -> layout.width(149f).height(79f).flexShrink(0f));
            // The scene is 79 high and the rotate label 11, which together fill the view's 90.
            view.addChildren(scene, label("rotate", 11, false));
        }

        var notes = new UIElement().layout(layout -> layout.width(181f).height(90f).flexShrink(0f));
        // There are three heading and body pairs, each 10 + 20 = 30, filling the 90-high notes
        // column.
        for (int section = 1; section <= 3; section++) {
            notes.addChildren(label(page + ".heading" + section, 10, true), label(page + ".body" + section, 20, false));
        }
        main.addChildren(view, notes);
        root.addChild(main);

        var parts = new UIElement()
                .setId("package_materials")
                .layout(layout -> layout.width(WIDTH).height(20f).flexShrink(0f)
                        .flexDirection(FlexDirection.ROW).gapAll(3f));
        parts.addChildren(
                item("packagedauto:packager", 1, "tip.packager"),
                item("packagedauto:unpackager", 1, "tip.unpackager"),
                item("packagedexcrafting:basic_crafter", expand ? 5 : 1, expand ? "tip.parallel_crafters" : "tip.crafter"),
                item(expand ? "packagedauto:packager_extension" : "packagedauto:encoder", expand ? 8 : 1, expand ? "tip.extensions" : "tip.encoder"),
                item("packagedauto:recipe_holder", 2, "tip.holder"),
                label(expand ? "expand.materials" : "materials", 20, false).layout(layout -> layout.width(220f))
        );
        // The heights add up to HEIGHT: 11 for the title, 90 for the main row, 20 for the parts,
        // 10 for the footer title and 19 for the footer, giving 150.
        root.addChildren(parts, label(page + ".footer_title", 10, true), label(page + ".footer", 19, false));
        return ModularUI.of(UI.of(root));
    }

    /**
     * With no argument this returns the BUILD layout, which is only the packager, unpackager and
     * crafter column at x = z = 0.
     */
    public static Map<BlockPos, BlockState> layoutBlocks() {
        return layoutBlocks(PackagedAutoGuideJeiPlugin.Guide.BUILD);
    }

    /**
     * Every guide starts from the same three-block column and only EXPAND adds to it. Each call
     * returns a new map keyed by position, so a second put at the same position replaces the block
     * already there.
     */
    public static Map<BlockPos, BlockState> layoutBlocks(PackagedAutoGuideJeiPlugin.Guide guide) {
        var blocks = new LinkedHashMap<BlockPos, BlockState>();
        blocks.put(new BlockPos(0, 0, 0), state("packagedauto:packager"));
        blocks.put(new BlockPos(0, 1, 0), state("packagedauto:unpackager"));
        blocks.put(new BlockPos(0, 2, 0), state("packagedexcrafting:basic_crafter"));
        if (guide == PackagedAutoGuideJeiPlugin.Guide.EXPAND) {
            // Ring of extensions around the packager, crafters on each side of the unpackager
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // This skips (0, 0, 0), where the packager stands, leaving 8 ring positions.
                    if (x != 0 || z != 0) {
                        blocks.put(new BlockPos(x, 0, z), state("packagedauto:packager_extension"));
                    }
                }
            }
            for (var direction : Direction.Plane.HORIZONTAL) {
                // Each horizontal direction moves one block from the unpackager, placing four
                // crafters at y = 1.
                blocks.put(new BlockPos(0, 1, 0).relative(direction), state("packagedexcrafting:basic_crafter"));
            }
        }
        return blocks;
    }

    private static ItemSlot item(String id, int count, String tip) {
        var stack = PackagedAutoGuideJeiPlugin.stack(id);
        // The count is the quantity the slot displays, for example 4 for the example result.
        stack.setCount(count);
        var slot = new ItemSlot()
                .setItem(stack)
                .xeiRecipeIngredient(IngredientIO.NONE)
                .xeiRecipeSlot(IngredientIO.NONE, 1f);
        // Every tooltip shows the shared "reference" line followed by the tip specific to the
        // slot.
        slot.style(style -> style.appendTooltips(text("reference"), text(tip)));
        return slot;
    }

    private static BlockState state(String id) {
        // The default state is used, so no facing or other properties are set on the preview
        // blocks.
        return BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id)).defaultBlockState();
    }

    private static UIElement label(String key, int height, boolean heading) {
        // The font size is always 8, and the heading flag only selects the text colour.
        return new Label().setText(text(key))
                .textStyle(style -> style.fontSize(8f).textShadow(false).textColor(heading ? 0xFF174C56 : 0xFF303030))
                .layout(layout -> layout.height(height).flexShrink(0f));
    }

    private static Component text(String key) {
        // Every key shares this prefix, so "tip.packager" becomes
        // "jei.dimensional_cultivation_core.packaged_guide.tip.packager".
        return Component.translatable("jei.dimensional_cultivation_core.packaged_guide." + key);
    }
}
