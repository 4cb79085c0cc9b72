// Stand-in for Minecraft's ContainerData: a menu's synced numbers (none are read here).
package net.minecraft.world.inventory;

public interface ContainerData {
}
