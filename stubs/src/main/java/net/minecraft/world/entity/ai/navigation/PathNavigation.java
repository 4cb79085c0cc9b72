// Stand-in for Minecraft's PathNavigation: only what this mod calls; no paths are computed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** Drops the current path; there is none to drop here. */
    public void stop() {
    }
}
