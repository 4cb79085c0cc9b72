/*
 * Shows a DragonForgeAssembly as a JEI page made of a 3×3×3 build diagram, the blocks the build
 * takes, and instructions. setRecipe places 27 render-only slots, one per position, as three 3×3
 * grids side by side. It then adds four input slots with fixed counts and an invisible output of
 * the core, so a lookup of the core finds this page. draw paints the panel, captions and totals
 * text at coordinates aligned with those slot grids.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import com.altarel.dimensionalcultivationcore.compat.DragonForgeAssembly;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class DragonForgeAssemblyCategory implements IRecipeCategory<DragonForgeAssembly> {
    public static final int WIDTH = 230;
    public static final int HEIGHT = 190;

    private final IDrawable background;
    private final IDrawable icon;

    public DragonForgeAssemblyCategory(IGuiHelper gui) {
        this.background = gui.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = gui.createDrawableItemStack(DragonForgeAssembly.stack(
                "iceandfire:dragonforge_fire_core_disabled", 1));
    }

    @Override
    public RecipeType<DragonForgeAssembly> getRecipeType() {
        return DragonForgeJeiPlugin.ASSEMBLY_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.literal("Dragon Forge Assembly");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public ResourceLocation getRegistryName(DragonForgeAssembly recipe) {
        return recipe.id();
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder b, DragonForgeAssembly r, IFocusGroup focus) {
        for (int layer = 0; layer < 3; layer++) {
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    // Indices 0..2 are shifted to -1..1, so positions are asked for relative to
                    // the centre, with layer as the second argument. For example, layer 0, row 0,
                    // col 0 asks for part(-1, -1, -1).
                    String part = r.part(col - 1, layer - 1, row - 1);
                    String layerName = new String[]{ "Bottom", "Middle", "Top" }[layer];
                    String rowName = row == 0 ? "front" : row == 2 ? "back" : "centre";
                    // Each layer's grid starts 78 pixels right of the previous one, so x = 7 +
                    // 78·layer + 18·col. Layer 1, col 2 therefore sits at 7 + 78 + 36 = 121, and
                    // rows run from y 30 to 66.
                    b.addSlot(RecipeIngredientRole.RENDER_ONLY, 7 + layer * 78 + col * 18, 30 + row * 18)
                            .setStandardSlotBackground()
                            .addItemStack(DragonForgeAssembly.stack(part, 1))
                            .addRichTooltipCallback((view, tooltip) ->
                                    tooltip.add(Component.literal(layerName + " layer, " + rowName + " row")));
                }
            }
        }
        String[] inputs = { r.brick(), "iceandfire:dragon_bone_block", r.core(), r.input() };
        // The counts 17 + 8 + 1 + 1 make 27, one block for each position in the 3×3×3 diagram.
        int[] counts = { 17, 8, 1, 1 };
        for (int i = 0; i < inputs.length; i++) {
            // The slots sit 56 apart at x 9, 65, 121 and 177, lining up with the count labels that
            // draw places at 4 + 56·i below them.
            b.addSlot(RecipeIngredientRole.INPUT, 9 + i * 56, 109)
                    .setStandardSlotBackground()
                    .addItemStack(DragonForgeAssembly.stack(inputs[i], counts[i]));
        }
        // The core is added only as an invisible output, so it can be looked up without a visible
        // output slot.
        b.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                .addItemStack(DragonForgeAssembly.stack(r.core(), 1));
    }

    @Override
    public void draw(DragonForgeAssembly r, IRecipeSlotsView slots, GuiGraphics g, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        g.fill(0, 0, WIDTH, HEIGHT, 0xff465363);
        g.fill(1, 1, WIDTH - 1, HEIGHT - 1, 0xff242b35);
        // The title is centred on WIDTH / 2 = 115.
        g.drawCenteredString(font, r.title() + " - 3 x 3 x 3", WIDTH / 2, 1, 0xe4be73);
        for (int i = 0; i < 3; i++) {
            // Captions centred at 33, 111 and 189 sit over the three grids, which start at x 7, 85
            // and 163 and are each 54 wide.
            int x = 33 + i * 78;
            g.drawCenteredString(font, new String[]{ "1. Bottom", "2. Middle", "3. Top" }[i], x, 16, 0xffffff);
            g.drawCenteredString(font, "Front ^", x, 86, 0xa5b8c5);
        }
        g.drawString(font, "Total blocks (all three layers):", 4, 98, 0xd5dde5, false);
        String[] labels = { "17 bricks", "8 bones", "1 core", "1 input" };
        for (int i = 0; i < labels.length; i++) {
            g.drawString(font, labels[i], 4 + i * 56, 130, 0xd5dde5, false);
        }
        // Wrapping at 222 pixels from x 4 keeps the text inside the one-pixel border of the
        // 230-wide panel.
        g.drawWordWrap(font, Component.literal("Stack the layers. The input faces out; keep a matching tame or chained dragon nearby with a clear view of it. Add a valid recipe to begin."),
                4, 144, 222, 0xa5b8c5);
    }
}
