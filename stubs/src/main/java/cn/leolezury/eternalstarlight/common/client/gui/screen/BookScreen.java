// Stand-in for Eternal Starlight's BookScreen: the book's unlocked spreads of components, and the component jumped to.
package cn.leolezury.eternalstarlight.common.client.gui.screen;

import cn.leolezury.eternalstarlight.common.book.component.DisplayBookComponent;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BookScreen extends Screen {
    private final List<List<DisplayBookComponent>> unlockedComponents;
    public ResourceLocation jumpedTo;

    /** A book showing these spreads, each a list of components. */
    public BookScreen(List<List<DisplayBookComponent>> unlockedComponents) {
        super(Component.literal("Book"));
        this.unlockedComponents = unlockedComponents;
    }

    public void jumpToComponent(ResourceLocation id, boolean flag) {
        jumpedTo = id;
    }
}
