/*
 * Tells whether a container screen's menu is an IObjectContainer holding a ControllableDrawerTile,
 * so the Functional Storage and Titanium types are used in one place.
 */
package com.altarel.dimensionalcultivationcore.client;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.hrznstudio.titanium.container.IObjectContainer;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/** Isolated Functional Storage drawer-settings access. */
public final class FunctionalDrawerSortBridge {
    private FunctionalDrawerSortBridge() {
    }

    /**
     * Returns false for any other menu, including a menu whose object is some other kind of tile.
     */
    public static boolean isDrawerSettings(AbstractContainerScreen<?> screen) {
        return screen.getMenu() instanceof IObjectContainer container
                && container.getObject() instanceof ControllableDrawerTile;
    }
}
