// Stand-in for The Lost Cities' ILostCities: only what this mod looks up by reflection.
package mcjty.lostcities.api;

import net.minecraft.world.level.Level;

public interface ILostCities {
    ILostCityInformation getLostInfo(Level level);
}
