// Stand-in for Minecraft's Tiers: only the tier the stand-in tools use.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(6.0F);

    private final float speed;

    Tiers(float speed) {
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }
}
