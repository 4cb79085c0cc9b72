// Stand-in for Eternal Cultivation's CultivationScreen: its cultivation menu, known only from how this mod opens it.
package com.altarel.eternalcultivation.client.screen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CultivationScreen extends Screen {
    public CultivationScreen() {
        super(Component.literal("Cultivation"));
    }
}
