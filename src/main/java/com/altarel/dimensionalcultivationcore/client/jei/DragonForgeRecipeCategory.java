/*
 * A JEI category that draws one dragon forge recipe on a blank 150 by 64 panel: an item slot, a
 * blood slot, an arrow, an output slot, a header naming the required breath, and a footer with the
 * cook time. One class serves all three forge types. The recipe type, title and icon stack come
 * from the constructor, and the drawables are built once there from the JEI GUI helper.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class DragonForgeRecipeCategory implements IRecipeCategory<DragonForgeJeiRecipe> {
    /**
     * WIDTH and HEIGHT also place the centred header and footer text.
     */
    private static final int WIDTH = 150;
    private static final int HEIGHT = 64;

    private final RecipeType<DragonForgeJeiRecipe> recipeType;
    private final Component title;
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable arrow;

    public DragonForgeRecipeCategory(
            final IGuiHelper guiHelper,
            final RecipeType<DragonForgeJeiRecipe> recipeType,
            final String title,
            final ItemStack iconStack) {
        this.recipeType = recipeType;
        this.title = Component.literal(title);
        this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = guiHelper.createDrawableItemStack(iconStack);
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public RecipeType<DragonForgeJeiRecipe> getRecipeType() {
        return recipeType;
    }

    @Override
    public Component getTitle() {
        return title;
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
    public void setRecipe(
            final IRecipeLayoutBuilder builder,
            final DragonForgeJeiRecipe recipe,
            final IFocusGroup focuses) {
        // All three slots sit at y 25, at x 16, 53 and 119, leaving room for the arrow at x 83
        // between the blood slot and the output.
        builder.addSlot(RecipeIngredientRole.INPUT, 16, 25)
                .setStandardSlotBackground()
                .addItemStacks(recipe.inputs());

        // Passing the whole list makes JEI cycle through every accepted blood item.
        builder.addSlot(RecipeIngredientRole.INPUT, 53, 25)
                .setStandardSlotBackground()
                .addItemStacks(recipe.bloods());

        builder.addSlot(RecipeIngredientRole.OUTPUT, 119, 25)
                .setOutputSlotBackground()
                .addItemStack(recipe.output());
    }

    @Override
    public void draw(
            final DragonForgeJeiRecipe recipe,
            final IRecipeSlotsView slots,
            final GuiGraphics graphics,
            final double mouseX,
            final double mouseY) {
        arrow.draw(graphics, 83, 25);

        graphics.drawCenteredString(
                Minecraft.getInstance().font,
                Component.literal("Requires " + capitalise(recipe.dragonType()) + " Dragon Breath"),
                WIDTH / 2,
                4,
                0xD8A84E);

        // Converts ticks to seconds, for example 100 gives "5.0 seconds" and 30 gives "1.5
        // seconds".
        graphics.drawCenteredString(
                Minecraft.getInstance().font,
                Component.literal(String.format("%.1f seconds", recipe.cookTime() / 20.0D)),
                WIDTH / 2,
                HEIGHT - 11,
                0x9AA5B5);
    }

    @Override
    public ResourceLocation getRegistryName(final DragonForgeJeiRecipe recipe) {
        // Uses the source recipe id, so JEI can identify this entry.
        return recipe.id();
    }

    /**
     * Upper-cases only the first character, for example "lightning" becomes "Lightning"; null or
     * blank input gives "Matching", so the header reads "Requires Matching Dragon Breath".
     */
    private static String capitalise(final String value) {
        if (value == null || value.isBlank()) {
            return "Matching";
        }

        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
}
