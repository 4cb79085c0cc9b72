// Stand-in for The Lost Cities' API implementation: the spheres of each lost-city level.
package mcjty.lostcities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.lostcities.api.ILostCities;
import mcjty.lostcities.api.ILostCityInformation;
import mcjty.lostcities.api.ILostSphere;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class LostCitiesImp implements ILostCities {
    private static final ResourceLocation LOST_CITY = ResourceLocation.fromNamespaceAndPath("lostcities", "lostcity");

    private final Map<Level, Info> infos = new WeakHashMap<>();

    /** Information for a lost-city level; null for any other level. */
    @Override
    public synchronized Info getLostInfo(Level level) {
        if (!level.dimension().location().equals(LOST_CITY)) {
            return null;
        }
        return infos.computeIfAbsent(level, ignored -> new Info());
    }

    /** The spheres generated in one level. */
    public static final class Info implements ILostCityInformation {
        private final List<Sphere> spheres = new ArrayList<>();

        /** The sphere whose horizontal circle holds the position, or null. */
        @Override
        public synchronized Sphere getSphere(int x, int z) {
            for (Sphere sphere : spheres) {
                double dx = x - sphere.getCenterPos().getX();
                double dz = z - sphere.getCenterPos().getZ();
                if (dx * dx + dz * dz <= sphere.getRadius() * sphere.getRadius()) {
                    return sphere;
                }
            }
            return null;
        }

        /** Stands for world generation placing a sphere. */
        public synchronized void addSphere(Sphere sphere) {
            spheres.add(sphere);
        }
    }

    public record Sphere(BlockPos center, float radius, boolean enabled) implements ILostSphere {
        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public BlockPos getCenterPos() {
            return center;
        }

        @Override
        public float getRadius() {
            return radius;
        }
    }
}
