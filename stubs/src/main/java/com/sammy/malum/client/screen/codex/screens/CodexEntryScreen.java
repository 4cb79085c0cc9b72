// Stand-in for Malum's CodexEntryScreen: the screen of one codex entry, holding the entry it was opened at.
package com.sammy.malum.client.screen.codex.screens;

import com.sammy.malum.client.screen.codex.BookEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CodexEntryScreen extends Screen {
    public final BookEntry entry;

    private CodexEntryScreen(BookEntry entry) {
        super(Component.literal(entry.identifier));
        this.entry = entry;
    }

    public static void openScreen(BookEntry entry) {
        Minecraft.getInstance().setScreen(new CodexEntryScreen(entry));
    }
}
