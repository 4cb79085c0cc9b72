// Stand-in for TrashSlot's slot component: the screen it was built for.
package net.blay09.mods.trashslot.client;

import net.minecraft.client.gui.screens.Screen;

public class TrashSlotComponent {
    public final Screen screen;

    public TrashSlotComponent(Screen screen) {
        this.screen = screen;
    }
}
