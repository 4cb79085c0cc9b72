/*
 * Renders the JEI page for each Ae2AutocraftingJeiPlugin.Guide as a LowDragLib2 modular UI rather
 * than as drawn graphics. The constructor hands the base class a factory that builds a fresh UI
 * for each recipe. createGuide stacks a title, a row holding a rotatable 3D block scene and three
 * heading/body note pairs, a row of reference item slots, and a footer. All text keys are derived
 * from the guide's lower-cased name, layoutBlocks supplies the blocks placed in the scene, and
 * label and text turn keys into styled translated labels.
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

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public final class Ae2AutocraftingCategory extends ModularUIRecipeCategory<Ae2AutocraftingJeiPlugin.Guide> {
    public static final int WIDTH = 330;
    public static final int HEIGHT = 150;

    private final IDrawable icon;

    public Ae2AutocraftingCategory(IGuiHelper helper) {
        // The cast assumes that every recipe the base class passes to the factory is a Guide.
        super(recipe -> createGuide((Ae2AutocraftingJeiPlugin.Guide) recipe));
        this.icon = helper.createDrawableItemStack(
                Ae2AutocraftingJeiPlugin.stack("ae2:pattern_provider"));
    }

    @Override
    public RecipeType<Ae2AutocraftingJeiPlugin.Guide> getRecipeType() {
        return Ae2AutocraftingJeiPlugin.TYPE;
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

    private static ModularUI createGuide(Ae2AutocraftingJeiPlugin.Guide guide) {
        // TOWER becomes "tower", so the title key resolves to
        // jei.dimensional_cultivation_core.ae2_guide.tower.title.
        String page = guide.name().toLowerCase(Locale.ROOT);
        UIElement root = new UIElement().setId("ae2_guide").layout(s -> s.width(WIDTH).height(HEIGHT)
                .flexDirection(dev.vfyjxf.taffy.style.FlexDirection.COLUMN));
        // The root's child heights sum to HEIGHT: title 11 + main 90 + materials 20 + footer title
        // 10 + footer 19 = 150, and flexShrink(0) keeps each row at its set size.
        root.addChild(label(page + ".title", 11, true));

        UIElement main = new UIElement().layout(s -> s.width(WIDTH).height(90).flexShrink(0)
                .flexDirection(dev.vfyjxf.taffy.style.FlexDirection.ROW));
        // The view width of 149 plus the notes width of 181 equals WIDTH (330), and the scene's 79
        // plus the 11-high rotate label fills the view's 90.
        UIElement view = new UIElement().layout(s -> s.width(149).height(90).flexShrink(0));
        // The scene's world is built only from the blocks in layoutBlocks, so it shows the layout
        // and nothing else.
        TrackedDummyWorld world = new TrackedDummyWorld();
        Map<BlockPos, BlockState> blocks = layoutBlocks(guide);
        blocks.forEach((pos, state) -> world.addBlock(pos, new BlockInfo(state)));
        // A centre of (0.5, 1.5, 0.5) is the middle of block (0, 1, 0), the centre of the
        // three-high column that layoutBlocks builds. The world is not ticked, so the blocks stay
        // static while the scene is dragged or zoomed.
        Scene scene = new Scene()
                .useOrtho()
                .createScene(world)
                .setRenderedCore(blocks.keySet())
                .setCenter(new Vector3f(0.5f, 1.5f, 0.5f))
                .setCameraYawAndPitch(135, 35)
                .setOrthoRange(0.8f)
                .setDraggable(true)
                .setScalable(true)
                .setTickWorld(false)
                .setRenderFacing(false)
                .setRenderSelect(false)
                .setShowHoverBlockTips(true)
                .xeiLookup();
        scene.setId("ae2_scene");
        scene.layout(s -> s.width(149).height(79).flexShrink(0));
        view.addChildren(scene, label("rotate", 11, false));
        UIElement notes = new UIElement().layout(s -> s.width(181).height(90).flexShrink(0));
        // Three pairs of 10 + 20 fill the notes column's 90 pixels exactly.
        for (int i = 1; i <= 3; i++) {
            notes.addChildren(label(page + ".heading" + i, 10, true),
                    label(page + ".body" + i, 20, false));
        }
        main.addChildren(view, notes);
        root.addChild(main);

        UIElement materials = new UIElement().setId("ae2_materials")
                .layout(s -> s.width(WIDTH).height(20).flexShrink(0)
                        .flexDirection(dev.vfyjxf.taffy.style.FlexDirection.ROW).gapAll(3));
        String[] ids = { "ae2:pattern_provider", "ae2:molecular_assembler" };
        String[] tips = { "provider", "assembler" };
        // These counts match layoutBlocks: each of its three layers has 1 pattern provider and 4
        // assemblers, giving 3 and 12.
        int[] counts = { 3, 12 };
        for (int i = 0; i < ids.length; i++) {
            ItemStack stack = Ae2AutocraftingJeiPlugin.stack(ids[i]);
            stack.setCount(counts[i]);
            ItemSlot slot = new ItemSlot().setItem(stack)
                    .xeiRecipeIngredient(IngredientIO.NONE)
                    .xeiRecipeSlot(IngredientIO.NONE, 1.0f);
            Component tip = text("tip." + tips[i]);
            slot.style(s -> s.appendTooltips(text("reference"), tip));
            materials.addChild(slot);
        }
        materials.addChild(label("materials", 20, false).layout(s -> s.width(275)));
        root.addChildren(materials, label(page + ".footer_title", 10, true),
                label(page + ".footer", 19, false));

        return ModularUI.of(UI.of(root));
    }

    /**
     * Builds three identical layers at y 0 to 2, each a pattern provider at the origin with a
     * molecular assembler on each of its four horizontal sides, for 15 blocks. LinkedHashMap keeps
     * them in insertion order.
     */
    public static Map<BlockPos, BlockState> layoutBlocks(Ae2AutocraftingJeiPlugin.Guide guide) {
        Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
        for (int y = 0; y < 3; y++) {
            blocks.put(new BlockPos(0, y, 0), state("ae2:pattern_provider"));
            blocks.put(new BlockPos(-1, y, 0), state("ae2:molecular_assembler"));
            blocks.put(new BlockPos(1, y, 0), state("ae2:molecular_assembler"));
            blocks.put(new BlockPos(0, y, -1), state("ae2:molecular_assembler"));
            blocks.put(new BlockPos(0, y, 1), state("ae2:molecular_assembler"));
        }
        return blocks;
    }

    private static BlockState state(String id) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id)).defaultBlockState();
    }

    /**
     * The title flag changes only the text colour. The font size is 8 for every label, and height
     * sets how much vertical space the label takes.
     */
    private static UIElement label(String key, int height, boolean title) {
        return new Label().setText(text(key))
                .textStyle(s -> s.fontSize(8.0f).textShadow(false).textColor(title ? 0xff174c56 : 0xff303030))
                .layout(s -> s.height(height).flexShrink(0));
    }

    private static Component text(String key) {
        // Every key is placed under this prefix, so callers pass only the suffix, such as "rotate"
        // or "tip.provider".
        return Component.translatable("jei.dimensional_cultivation_core.ae2_guide." + key);
    }
}
