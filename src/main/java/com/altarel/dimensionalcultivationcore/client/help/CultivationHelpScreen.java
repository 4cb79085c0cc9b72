/*
 * Shows a five-page, scrollable guide to the cultivation pack and, on its last page, lets the
 * player apply or undo the pack's key preset through PackControls. Each page is its own screen
 * instance: Back and Next open a new instance for the neighbouring page, so scroll position and
 * the status message start fresh on every page. render() rebuilds the page text from text() every
 * frame, wraps it to the current width and draws it in a clipped band. mouseScrolled() only moves
 * the offset, and render() clamps it. The last page lists the pending binding changes live, so the
 * result of Apply or Restore shows on the next frame.
 */
package com.altarel.dimensionalcultivationcore.client.help;

import com.altarel.eternalcultivation.client.screen.CultivationScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class CultivationHelpScreen extends Screen {
    /**
     * Page index, kept in 0..4 by the constructor; 4 is the controls page.
     */
    private final int page;
    /**
     * Pixel offset of the text into the scroll band; mouseScrolled keeps it at or above 0 and
     * render caps it using textHeight.
     */
    private int scroll;
    /**
     * Height in pixels of the wrapped text from the last frame, 12 per line including the blank
     * line after each paragraph.
     */
    private int textHeight;
    /**
     * Result message from the last Apply or Restore click; empty means nothing is shown. It lives
     * only as long as this instance.
     */
    private String status = "";

    public CultivationHelpScreen(int page) {
        super(Component.literal("Your Cultivation Journey"));
        // Out-of-range requests are pulled to the nearest page, so page -1 opens page 0 and page 7
        // opens page 4.
        this.page = Math.clamp(page, 0, 4);
    }

    @Override
    protected void init() {
        // Buttons sit on a 300-pixel-wide row centred on the screen: for width 400, left is 50 and
        // the bottom row spans 50 to 350.
        int left = width / 2 - 150;
        Button back = addRenderableWidget(Button.builder(Component.literal("< Back"),
                b -> minecraft.setScreen(new CultivationHelpScreen(page - 1))).bounds(left, height - 28, 70, 20).build());
        // Disabling at the ends keeps Back and Next from requesting pages that the constructor
        // would clamp back to the same page.
        back.active = page > 0;
        addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose()).bounds(left + 115, height - 28, 70, 20).build());
        Button next = addRenderableWidget(Button.builder(Component.literal("Next >"),
                b -> minecraft.setScreen(new CultivationHelpScreen(page + 1))).bounds(left + 230, height - 28, 70, 20).build());
        next.active = page < 4;

        // The upper row shows the preset buttons on the controls page and navigation shortcuts on
        // the other pages.
        if (page == 4) {
            // The click only stores a message, which text() picks up on the next frame;
            // PackControls.apply also returns true when no binding needs changing.
            addRenderableWidget(Button.builder(Component.literal("Apply shown changes"), b ->
                    status = PackControls.apply(minecraft) ? "Preset applied. Restore is available below."
                            : "No keys changed. Restore the previous preset first, or check the log.")
                    .bounds(left, height - 54, 145, 20).build());
            // restore returns false on a missing or unreadable backup, and bindings the player
            // edited after applying stay as they are.
            addRenderableWidget(Button.builder(Component.literal("Restore previous keys"), b ->
                    status = PackControls.restore(minecraft) ? "Restored. Any later manual key edits were kept."
                            : "No usable backup. Check the log.")
                    .bounds(left + 155, height - 54, 145, 20).build());
        } else {
            Button menu = addRenderableWidget(Button.builder(Component.literal("Cultivation menu"),
                    b -> minecraft.setScreen(new CultivationScreen())).bounds(left, height - 54, 145, 20).build());
            // The cultivation menu is only offered while a player exists, so it stays disabled
            // when no world is loaded.
            menu.active = minecraft.player != null;
            // Passing this as the parent lets the key bindings screen come back here.
            addRenderableWidget(Button.builder(Component.literal("Key bindings"),
                    b -> minecraft.setScreen(new KeyBindsScreen(this, minecraft.options))).bounds(left + 155, height - 54, 145, 20).build());
        }
    }

    /**
     * Builds the paragraphs of the current page, and render() adds a blank line after each one.
     * Keybind components show whatever key each action is bound to at draw time, so the text
     * follows the player's own controls.
     */
    private List<Component> text() {
        List<Component> lines = new ArrayList<>();
        switch (page) {
            case 0 -> {
                lines.add(Component.literal("1. Begin with your own strength"));
                lines.add(Component.literal("Make a safe, lit place on your island. Open your cultivation menu with ")
                        .append(Component.keybind("key.eternal_cultivation.open_menu"))
                        .append(" (or use the button below)."));
                lines.add(Component.literal("Click Meditate and stand still. Cultivation progress advances your stage; "
                        + "Ki is the resource spent on abilities. You do not need a cushion to start."));
                lines.add(Component.literal("Your first goal: watch the progress and Ki bars rise, then click Stop. "
                        + "The first breakthrough is Chapter 1's Martial Warrior pill, not a quest checkmark."));
                lines.add(Component.literal("Quests: ").append(Component.keybind("key.ftbquests.quests"))
                        .append(". The optional First Steps branch in FAQ and Help walks through this tutorial."));
            }
            case 1 -> {
                lines.add(Component.literal("2. Recover Ki, then prepare an art"));
                lines.add(Component.literal("Meditate safely to recover Ki. Moving interrupts meditation. Stop before casting. "
                        + "Ki regeneration outside meditation requires the appropriate learned method; a regeneration stat alone does not grant it."));
                lines.add(Component.literal("Early on, follow Chapter 1 for resources and its breakthrough pill. "
                        + "When Lost Cities becomes available, find a sect hall and pledge to Orthodox or Demonic. "
                        + "Do not try to craft an altar before choosing a path."));
                lines.add(Component.literal("Earn a matching manual through your sect or its listed recipe. Check its realm and path, "
                        + "then right-click it to learn. This tutorial grants neither free techniques nor a sect oath."));
            }
            case 2 -> {
                lines.add(Component.literal("3. Equip, aim and practise"));
                lines.add(Component.literal("Open Cultivation > Techniques. Select a learned active art and equip it. "
                        + "Passive methods do not need a combat slot."));
                lines.add(Component.literal("Fist: ").append(Component.keybind("key.eternal_cultivation.cast_fist"))
                        .append("  |  Palm: ").append(Component.keybind("key.eternal_cultivation.cast_palm"))
                        .append("  |  Weapon: ").append(Component.keybind("key.eternal_cultivation.cast_weapon")));
                lines.add(Component.literal("Place a Target Dummy on a broad safe platform, away from pets. Stop meditating, "
                        + "aim at it and cast once. Sword, saber and spear arts also require the matching weapon in your main hand. "
                        + "Wait for the cooldown; watch the Ki cost."));
                lines.add(Component.literal("If nothing happens: check learned/equipped status, realm, sect, Ki, cooldown, weapon "
                        + "and conflicting keys. Equip a field in Cultivation > Techniques > Formation, close the menu, "
                        + "then cast with ").append(Component.keybind("key.eternal_cultivation.open_formations"))
                        .append(". Press again to dismiss that field. Automatic shields need no equipped formation slot."));
            }
            case 3 -> {
                lines.add(Component.literal("4. Turn machines into breakthroughs"));
                lines.add(Component.literal("Each numbered chapter supplies the NEXT realm's pill. "
                        + "Reach Stage 9 AND fill the final progress bar before consuming that pill. "
                        + "Completing quests does not change your realm."));
                lines.add(Component.literal("Read the chapter's opening milestone. Automate its material bottleneck, "
                        + "improve your cultivation method, then demonstrate your new strength before moving on. "
                        + "The Four Guardians branch follows Qilin > Phoenix > Water Dragon > Xuanwu."));
                lines.add(Component.literal("Use JEI to trace inputs backward. Hold ").append(Component.keybind("key.guideme.guide"))
                        .append(" over a supported item in an inventory for its guide. /cultivation_help reopens these pages; "
                                + "FAQ and Help covers homes, islands and troubleshooting."));
            }
            case 4 -> {
                lines.add(Component.literal("Optional cultivation-first controls"));
                lines.add(Component.literal("Pack defaults: K quests; F8 cultivation; V formations; F6 zoom. Z/X/C: fist/palm/weapon. Hold G over supported inventory items for a guide."));
                lines.add(Component.literal("Apply changes ONLY the bindings listed below. Other unmodified in-world actions sharing these keys "
                        + "become Unbound; reassign the ones you use in Controls. GUI-only and modifier shortcuts are preserved. "
                        + "Existing profiles are never changed automatically."));
                lines.add(Component.literal("A backup allows Restore; later manual edits are preserved. Restore before applying a different preset. Scroll for the full list."));
                // The status line comes before the change list so it stays near the top of the
                // scrolled text.
                if (!status.isEmpty()) lines.add(Component.literal(status));
                // Recomputed every frame from the live bindings, so once Apply succeeds the list
                // shows the no-changes line.
                var changes = PackControls.changes(minecraft.options.keyMappings);
                if (changes.isEmpty()) lines.add(Component.literal("No changes needed."));
                else for (var change : changes) lines.add(change.description());
            }
            default -> {
            }
        }
        return lines;
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The full-screen fill in render() replaces the default background.
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // An opaque dark fill over the whole screen, which is why renderBackground draws nothing.
        graphics.fill(0, 0, width, height, 0xF0101920);
        graphics.drawCenteredString(font, title, width / 2, 12, 0x9AE4D1);
        graphics.drawCenteredString(font, Component.literal((page + 1) + " / 5  -  scroll to read"), width / 2, 26, 0xAAAAAA);

        // The text column is at most 460 pixels wide and keeps a 16-pixel margin on narrow
        // screens: width 600 gives left 70 and right 530, while width 400 gives left 16 and right
        // 384.
        int left = Math.max(16, width / 2 - 230);
        int right = width - left;
        // The band runs from y 44 down to 62 pixels above the bottom, leaving room for both button
        // rows.
        int bottom = height - 62;
        List<FormattedCharSequence> wrapped = new ArrayList<>();
        for (Component paragraph : text()) {
            wrapped.addAll(font.split(paragraph, right - left));
            wrapped.add(FormattedCharSequence.EMPTY);
        }
        // Each wrapped line and each paragraph gap takes 12 pixels.
        textHeight = wrapped.size() * 12;
        // The upper limit is how far the text overflows the band. Height 240 gives bottom 178 and
        // a 134-pixel band, so 20 wrapped lines (240 pixels) allow scrolling up to 106. Text
        // shorter than the band pins scroll at 0.
        scroll = Math.clamp(scroll, 0, Math.max(0, textHeight - (bottom - 44)));
        // Clipping hides lines scrolled above 44 or below bottom so they do not overlap the header
        // or the buttons.
        graphics.enableScissor(left, 44, right, bottom);
        int y = 44 - scroll;
        for (FormattedCharSequence line : wrapped) {
            graphics.drawString(font, line, left, y, 0xE3E9E8, false);
            y += 12;
        }
        graphics.disableScissor();
        // Widgets are drawn after the text so the buttons stay on top.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        // Each wheel notch moves 24 pixels, which is two lines, and scrolling down (negative
        // vertical) raises the offset. Only the lower bound is applied here because the upper one
        // depends on text measured in render().
        scroll = Math.max(0, scroll - (int) (vertical * 24));
        // Returns true to mark the scroll event as handled.
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        // Keep the game running while this page is open.
        return false;
    }
}
