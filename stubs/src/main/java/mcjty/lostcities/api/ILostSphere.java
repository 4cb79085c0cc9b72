// Stand-in for The Lost Cities' ILostSphere: only what this mod looks up by reflection.
package mcjty.lostcities.api;

import net.minecraft.core.BlockPos;

public interface ILostSphere {
    boolean isEnabled();

    BlockPos getCenterPos();

    float getRadius();
}
