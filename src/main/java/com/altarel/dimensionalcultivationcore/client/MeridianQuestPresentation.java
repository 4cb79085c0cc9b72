/*
 * Supplies the client-side look of quest chapters accepted by MeridianLayouts. While such a
 * chapter is selected, style returns color and spacing overrides, bounds measures the area covered
 * by quest buttons and page labels, artwork draws an image that fades out at its edges, labels
 * draws the page's text, and curve builds Bezier dependency lines. Page data comes from
 * MeridianLayouts.page as JSON with a "labels" array and a "curves" object. Every helper reads the
 * open QuestScreen, or one passed in, so they only apply while the quest screen is showing.
 * CachedCurve records the inputs of curve so a built line can be checked against later button
 * positions.
 */
package com.altarel.dimensionalcultivationcore.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.altarel.dimensionalcultivationcore.compat.MeridianLayouts;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.util.Vec2d;
import dev.ftb.mods.ftblibrary.util.client.ClientUtils;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestPanel;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestPositionableButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/** Client rendering for the Meridian FTB Quests presentation. */
public final class MeridianQuestPresentation {

    /**
     * Opaque ARGB form of the same RGB value that style returns for widget_background.
     */
    public static final int BACKGROUND = 0xFF_20212E;

    private MeridianQuestPresentation() {
    }

    /**
     * True only while a QuestScreen is open and MeridianLayouts.contains accepts its selected
     * chapter, or null when no chapter is selected; every style override depends on this.
     */
    public static boolean active() {
        QuestScreen screen = ClientUtils.getCurrentGuiAs(QuestScreen.class);
        return screen != null && MeridianLayouts.contains(screen.getSelectedChapter().orElse(null));
    }

    /**
     * Returns Color4I or Double overrides keyed by style name, and null both when the Meridian
     * chapter is not showing and for any unlisted key, so null means no override.
     */
    public static Object style(String key) {
        if (!active()) {
            return null;
        }
        return switch (key) {
            case "widget_background" -> Color4I.rgb(0x20_212E);
            case "widget_border" -> Color4I.rgb(0x35_3745);
            case "quest_spacing" -> 1D;
            case "quest_not_started_color" -> Color4I.rgb(0xC8_B984);
            case "quest_locked_color" -> Color4I.rgb(0x96_BFCB);
            case "dependency_line_unavailable_color" -> Color4I.rgb(0x70_B9CB);
            case "dependency_line_uncompleted_color" -> Color4I.rgb(0xBF_E8D4);
            case "dependency_line_thickness" -> {
                QuestScreen screen = ClientUtils.getCurrentGuiAs(QuestScreen.class);
                yield ((MeridianViewport) screen).dc$mapScale() * 0.075D;
            }
            default -> null;
        };
    }

    /**
     * Builds the padded rectangle covering every positionable quest widget and every page label,
     * in map units of 28 per grid cell; returns null when there are neither, because left then
     * stays infinite.
     */
    public static Bounds bounds(QuestScreen screen) {
        double left = Double.POSITIVE_INFINITY;
        double top = left;
        double right = -left;
        double bottom = -left;
        for (Widget widget : screen.questPanel.getWidgets()) {
            if (widget instanceof QuestPositionableButton) {
                QuestPositionableButton.Position position =
                        ((QuestPositionableButton) widget).getPosition();
                // Each box reaches 12 map units per unit of w or h on each side of its center, so
                // a button at x 2 with w 1 spans 44 to 68.
                double boxLeft = position.x() * 28D - position.w() * 12D;
                double boxRight = position.x() * 28D + position.w() * 12D;
                double boxTop = position.y() * 28D - position.h() * 12D;
                double boxBottom = position.y() * 28D + position.h() * 12D;
                left = Math.min(left, boxLeft);
                right = Math.max(right, boxRight);
                top = Math.min(top, boxTop);
                bottom = Math.max(bottom, boxBottom);
            }
        }

        JsonObject page = MeridianLayouts.page(screen.getSelectedChapter().orElse(null));
        if (page != null) {
            for (JsonElement element : page.getAsJsonArray("labels")) {
                JsonObject label = element.getAsJsonObject();
                // Label text is scaled by size times 20/30, centered on x, with its top at y and 9
                // as the unscaled line height; size 3 gives scale 2 and a height of 18.
                double size = 20D / 30D * label.get("size").getAsDouble();
                double centerX = label.get("x").getAsDouble() * 28D;
                double y = label.get("y").getAsDouble() * 28D;
                double half = Minecraft.getInstance().font
                        .width(label.get("text").getAsString()) * size / 2D;
                left = Math.min(left, centerX - half);
                right = Math.max(right, centerX + half);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y + 9D * size);
            }
        }

        // Adds a margin of 2 map units on every side.
        return Double.isFinite(left)
                ? new Bounds(left - 2D, top - 2D, right + 2D, bottom + 2D)
                : null;
    }

    /**
     * Stretches image over the given rectangle as a 3 by 3 grid of quads whose border vertices
     * have alpha 0, so the picture fades to transparent across its outer 4 percent on each side
     * while the center stays fully opaque.
     */
    public static void artwork(
            GuiGraphics graphics,
            ResourceLocation image,
            int x,
            int y,
            int width,
            int height
    ) {
        // Flushing first draws any batched GUI geometry under the previous state, before the
        // blend, shader and texture are changed.
        graphics.flush();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        RenderSystem.setShaderTexture(0, image);

        Matrix4f matrix = graphics.pose().last().pose();
        BufferBuilder builder = Tesselator.getInstance().begin(
                VertexFormat.Mode.QUADS,
                DefaultVertexFormat.POSITION_TEX_COLOR
        );
        // Fractions of width and height where the grid lines fall; the same values serve as
        // positions and texture coordinates, so the image is not distorted.
        float[] edges = {0, 0.04F, 0.96F, 1};
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Top-left, bottom-left, bottom-right, top-right order gives one quad per cell in
                // QUADS mode.
                int[][] corners = {
                        {column, row},
                        {column, row + 1},
                        {column + 1, row + 1},
                        {column + 1, row}
                };
                for (int[] corner : corners) {
                    // Outer edge vertices fade out, inner ones stay opaque.
                    boolean outerX = corner[0] == 0 || corner[0] == 3;
                    boolean outerY = corner[1] == 0 || corner[1] == 3;
                    int alpha = outerX || outerY ? 0 : 255;
                    builder.addVertex(matrix, x + edges[corner[0]] * width,
                                    y + edges[corner[1]] * height, 0)
                            .setUv(edges[corner[0]], edges[corner[1]])
                            .setColor(255, 255, 255, alpha);
                }
            }
        }
        BufferUploader.drawWithShader(builder.buildOrThrow());
        // Leaves the shader color white for whatever draws next.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    }

    /**
     * Returns 25 points of a cubic Bezier that runs from the source button's center, taken as 0,0,
     * to the target's center at deltaX, deltaY; both control points are offsets from that start.
     */
    public static List<Vec2d> curve(
            QuestButton source, QuestButton target, QuestScreen screen, long fromQuest, long toQuest) {
        double deltaX = target.getX() + target.width / 2D - source.getX() - source.width / 2D;
        double deltaY = target.getY() + target.height / 2D - source.getY() - source.height / 2D;
        // Default control points sit at 22 and 78 percent of the horizontal distance and 38 and 62
        // percent of the vertical distance.
        double horizontalFirst = deltaX * 0.22D;
        double verticalFirst = deltaY * 0.38D;
        double horizontalSecond = deltaX * 0.78D;
        double verticalSecond = deltaY * 0.62D;

        JsonObject page = MeridianLayouts.page(screen.getSelectedChapter().orElse(null));
        // A page may set both control points for one dependency under the key fromCode:toCode.
        // Point index 1 becomes the first control point and index 0 the second; each is given in
        // grid coordinates and turned into a screen offset from the source's grid position.
        String key = QuestObjectBase.getCodeString(fromQuest) + ":" + QuestObjectBase.getCodeString(toQuest);
        JsonObject curves = page.getAsJsonObject("curves");
        if (curves.has(key)) {
            JsonArray points = curves.getAsJsonArray(key);
            QuestPositionableButton.Position position = source.getPosition();
            double unit = screen.getQuestButtonSize() + screen.getQuestButtonSpacing();
            JsonObject first = points.get(1).getAsJsonObject();
            JsonObject second = points.get(0).getAsJsonObject();
            horizontalFirst = (first.get("x").getAsDouble() - position.x()) * unit;
            verticalFirst = (first.get("y").getAsDouble() - position.y()) * unit;
            horizontalSecond = (second.get("x").getAsDouble() - position.x()) * unit;
            verticalSecond = (second.get("y").getAsDouble() - position.y()) * unit;
        }

        int segments = 24;
        ArrayList<Vec2d> result = new ArrayList<>(segments + 1);
        for (int index = 0; index <= segments; index++) {
            double ratio = (double) index / segments;
            double inverse = 1D - ratio;
            // Bernstein form without the start term, since the start is the origin; at ratio 0.5
            // with the default controls, x is 0.375 times 0.22dx plus 0.375 times 0.78dx plus
            // 0.125dx, which is 0.5dx.
            double x = 3D * inverse * inverse * ratio * horizontalFirst
                    + 3D * inverse * ratio * ratio * horizontalSecond
                    + ratio * ratio * ratio * deltaX;
            double y = 3D * inverse * inverse * ratio * verticalFirst
                    + 3D * inverse * ratio * ratio * verticalSecond
                    + ratio * ratio * ratio * deltaY;
            result.add(new Vec2d(x, y));
        }
        return result;
    }

    /**
     * Draws each page label at its grid position once it knows where grid 0,0 lies on screen; does
     * nothing without a QuestScreen, page data or at least one QuestButton.
     */
    public static void labels(QuestPanel panel, GuiGraphics graphics) {
        if (!(panel.getGui() instanceof QuestScreen screen)) {
            return;
        }
        JsonObject page = MeridianLayouts.page(screen.getSelectedChapter().orElse(null));
        if (page == null) {
            return;
        }

        // Any quest button can serve as anchor, because its screen center minus its grid position
        // times the cell size gives the screen position of the grid origin.
        QuestButton anchor = null;
        for (Widget widget : panel.getWidgets()) {
            if (widget instanceof QuestButton) {
                anchor = (QuestButton) widget;
                break;
            }
        }
        if (anchor == null) {
            return;
        }

        double unit = screen.getQuestButtonSize() + screen.getQuestButtonSpacing();
        double originX = anchor.getX() + anchor.width / 2D - anchor.getPosition().x() * unit;
        double originY = anchor.getY() + anchor.height / 2D - anchor.getPosition().y() * unit;
        Font font = Minecraft.getInstance().font;
        for (JsonElement element : page.getAsJsonArray("labels")) {
            JsonObject label = element.getAsJsonObject();
            String text = label.get("text").getAsString();
            // Named colors map to fixed RGB values; any other name gets the default.
            int color = switch (label.get("color").getAsString()) {
                case "gold" -> 0xF0_D9A0;
                case "warm" -> 0xD7_B59A;
                case "muted" -> 0x99_A7B4;
                default -> 0xA7_D7DB;
            };
            // A cell size of 42 and a label size of 1 give scale 1, so labels grow and shrink with
            // zoom.
            float scale = (float) (unit / 42D * label.get("size").getAsDouble());
            graphics.pose().pushPose();
            graphics.pose().translate(
                    originX + label.get("x").getAsDouble() * unit,
                    originY + label.get("y").getAsDouble() * unit,
                    0
            );
            graphics.pose().scale(scale, scale, 1F);
            // Moving left by half the unscaled text width centers the text on the label's x; the
            // pose scale then applies to both.
            graphics.drawString(font, text, -font.width(text) / 2, 0, color, false);
            graphics.pose().popPose();
        }
    }

    /**
     * Rectangle in map units, as produced by bounds.
     */
    public record Bounds(double minX, double minY, double maxX, double maxY) {
        public double width() {
            return maxX - minX;
        }

        public double height() {
            return maxY - minY;
        }

        public double centerX() {
            return (minX + maxX) / 2D;
        }

        public double centerY() {
            return (minY + maxY) / 2D;
        }
    }

    /**
     * A built curve stored with the button offsets, cell size and source grid position it was
     * computed from.
     */
    public record CachedCurve(
            double dx, double dy, double step, double mapX, double mapY, List<Vec2d> points) {

        /**
         * Uses exact double equality against the current buttons and screen; quest ids and page
         * curve data are not compared.
         */
        public boolean matches(QuestButton source, QuestButton target, QuestScreen screen) {
            QuestPositionableButton.Position position = source.getPosition();
            return dx == target.getX() + target.width / 2D - source.getX() - source.width / 2D
                    && dy == target.getY() + target.height / 2D - source.getY() - source.height / 2D
                    && step == screen.getQuestButtonSize() + screen.getQuestButtonSpacing()
                    && mapX == position.x()
                    && mapY == position.y();
        }
    }

    /**
     * Uses the same offset and cell-size expressions as matches, so a new cache matches the
     * buttons it was built from.
     */
    public static CachedCurve cacheCurve(
            QuestButton source, QuestButton target, QuestScreen screen, long fromQuest, long toQuest) {
        QuestPositionableButton.Position position = source.getPosition();
        return new CachedCurve(
                target.getX() + target.width / 2D - source.getX() - source.width / 2D,
                target.getY() + target.height / 2D - source.getY() - source.height / 2D,
                screen.getQuestButtonSize() + screen.getQuestButtonSpacing(),
                position.x(),
                position.y(),
                curve(source, target, screen, fromQuest, toQuest)
        );
    }
}
