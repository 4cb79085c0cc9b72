// Stand-in for Minecraft's Fluids: the empty fluid and water.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();

    private Fluids() {
    }

    public static final Fluid LAVA = new Fluid();
}
