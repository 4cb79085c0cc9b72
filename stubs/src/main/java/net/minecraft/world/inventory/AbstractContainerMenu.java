// Stand-in for Minecraft's AbstractContainerMenu: an open menu's type and id.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    private final java.util.List<DataSlot> dataSlots = new java.util.ArrayList<>();
    private ContainerSynchronizer synchronizer;

    protected DataSlot addDataSlot(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    public void setData(int id, int value) {
        dataSlots.get(id).set(value);
    }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    // Sends every data slot (changed or not) to the client.
    public void broadcastChanges() {
        for (int i = 0; i < dataSlots.size(); i++) {
            synchronizer.sendDataChange(this, i, dataSlots.get(i).get());
        }
    }

    /** Sends the whole menu to the client; there is no client here. */
    public void sendAllDataToRemote() {
    }
}
