// Stand-in for The Lost Cities' ILostCityInformation: only what this mod looks up by reflection.
package mcjty.lostcities.api;

public interface ILostCityInformation {
    ILostSphere getSphere(int x, int z);
}
