// Stand-in for Minecraft's Tier: only the mining speed a digger item uses here.
package net.minecraft.world.item;

public interface Tier {
    float getSpeed();
}
