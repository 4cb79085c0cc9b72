// Stand-in for Minecraft's ContainerSynchronizer: sends a server menu's data to its client.
package net.minecraft.world.inventory;

public interface ContainerSynchronizer {
    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
