// Stand-in for Minecraft's BossEvent: a boss bar's id, name and visibility.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    private boolean visible = true;

    /**
     * Color and overlay are dropped here, unlike Minecraft, which keeps them for getColor and
     * getOverlay.
     */
    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public enum BossBarColor {
        BLUE,
        RED,
        GREEN,
        WHITE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
