// Stand-in for The Lost Cities' mod class: only the API field this mod reads by reflection.
package mcjty.lostcities;

public final class LostCities {
    public static LostCitiesImp lostCitiesImp = new LostCitiesImp();

    private LostCities() {
    }
}
