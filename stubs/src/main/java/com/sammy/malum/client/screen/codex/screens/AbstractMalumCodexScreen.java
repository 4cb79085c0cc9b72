// Stand-in for Malum's AbstractMalumCodexScreen: the screen a codex object is checked against.
package com.sammy.malum.client.screen.codex.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractMalumCodexScreen extends Screen {
    protected AbstractMalumCodexScreen(Component title) {
        super(title);
    }
}
