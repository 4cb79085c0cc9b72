// Stand-in for Minecraft's Fluids: the empty fluid, water and lava, registered under their vanilla ids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid());
    public static final Fluid WATER = register("water", new Fluid());

    private Fluids() {
    }

    public static final Fluid LAVA = register("lava", new Fluid());

    private static Fluid register(String name, Fluid fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), fluid);
    }
}
