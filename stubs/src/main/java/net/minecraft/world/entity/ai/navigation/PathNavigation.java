// Stand-in for Minecraft's PathNavigation: only what this mod calls; no paths are computed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    public PathNavigation(Mob mob, Level level) {
    }

    /** Drops the current path; there is none to drop here. */
    public void stop() {
    }
}
