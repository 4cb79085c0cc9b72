// Stand-in for Minecraft's GuiGraphics: nothing is rendered; each draw call is recorded, in screen space after the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Vector3f;

public class GuiGraphics {
    /** One recorded draw: a fill, a string or a blit, with its corners after the pose. */
    public record Drawn(String kind, String what, float x1, float y1, float x2, float y2, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    /**
     * Empty here; Minecraft draws what it has buffered so far.
     */
    public void flush() {
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", "", x1, y1, x2, y2, color);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        record("string", text, x, y, x + font.width(text), y + font.lineHeight, color);
        return x + font.width(text);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight,
                     int textureWidth, int textureHeight) {
        record("blit", texture.toString(), x, y, x + width, y + height, -1);
    }

    private void record(String kind, String what, float x1, float y1, float x2, float y2, int color) {
        Vector3f from = pose.last().pose().transformPosition(new Vector3f(x1, y1, 0));
        Vector3f to = pose.last().pose().transformPosition(new Vector3f(x2, y2, 0));
        drawn.add(new Drawn(kind, what, from.x, from.y, to.x, to.y, color));
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.text(), x, y, color, dropShadow);
    }

    /**
     * Nothing is clipped in this stub; Minecraft limits later drawing to this rectangle.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
    }

    public void disableScissor() {
    }

    public int drawString(Font font, net.minecraft.network.chat.Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /** Records the stack's count and item id, 16 px square. */
    public void renderItem(net.minecraft.world.item.ItemStack stack, int x, int y) {
        record("item", stack.toString(), x, y, x + 16, y + 16, -1);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawWordWrap(Font font, net.minecraft.network.chat.Component text, int x, int y, int lineWidth, int color) {
        // One entry, lineWidth wide and one line high; Minecraft wraps the text over several
        // lines.
        record("string", text.getString(), x, y, x + lineWidth, y + font.lineHeight, color);
    }
}
