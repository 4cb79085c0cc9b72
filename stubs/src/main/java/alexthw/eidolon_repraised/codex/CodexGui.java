// Stand-in for Eidolon's CodexGui: the codex screen, holding the chapter and page it shows.
package alexthw.eidolon_repraised.codex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CodexGui extends Screen {
    public final Chapter chapter;
    public final int page;

    public CodexGui(Chapter chapter, int page) {
        super(Component.translatable("eidolon_repraised.codex"));
        this.chapter = chapter;
        this.page = page;
    }

    public static void openToEntry(Chapter chapter, int page) {
        Minecraft.getInstance().setScreen(new CodexGui(chapter, page));
    }
}
