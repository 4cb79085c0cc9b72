// Stand-in for Malum's ArcanaProgressionScreen: the codex's progression screen, holding the objects laid out on it.
package com.sammy.malum.client.screen.codex.screens.progression;

import com.sammy.malum.client.screen.codex.objects.AbstractSelectableEntryObject;
import com.sammy.malum.client.screen.codex.screens.AbstractMalumCodexScreen;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ArcanaProgressionScreen extends AbstractMalumCodexScreen {
    public static final Holder SCREEN = new Holder();

    public final ProgressionObjects progressionObjects = new ProgressionObjects();

    private ArcanaProgressionScreen() {
        super(Component.literal("Arcana"));
    }

    /** Holds the one progression screen. */
    public static final class Holder {
        private final ArcanaProgressionScreen screen = new ArcanaProgressionScreen();

        public ArcanaProgressionScreen getScreen() {
            return screen;
        }

        /** Opens the whole codex at its progression screen; the stand-in has no use for the flag. */
        public void openCodexViaItem(boolean flag) {
            Minecraft.getInstance().setScreen(getScreen());
        }
    }

    /** The objects on the screen, in order. */
    public static final class ProgressionObjects {
        private final List<AbstractSelectableEntryObject> objects = new ArrayList<>();

        public List<AbstractSelectableEntryObject> getObjects() {
            return objects;
        }
    }
}
