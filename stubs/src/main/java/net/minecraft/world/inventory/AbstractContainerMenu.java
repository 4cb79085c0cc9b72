// Stand-in for Minecraft's AbstractContainerMenu: an open menu's id, slots, data slots and carried stack.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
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

    // Sends every data slot (changed or not) to the client, once one listens.
    public void broadcastChanges() {
        for (int i = 0; synchronizer != null && i < dataSlots.size(); i++) {
            synchronizer.sendDataChange(this, i, dataSlots.get(i).get());
        }
    }

    public final java.util.List<Slot> slots = new java.util.ArrayList<>();

    private ItemStack carried = ItemStack.EMPTY;

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The menu's own slots over the container, then the player's 36 inventory slots. */
    protected void addSlots(net.minecraft.world.Container container, net.minecraft.world.entity.player.Inventory playerInventory) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            addSlot(new Slot(container, i, 0, 0));
        }
        for (int i = 0; i < 36; i++) {
            addSlot(new Slot(playerInventory, i, 0, 0));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** Onto matching stacks first, then into empty slots that take it; true when anything moved. Public: the mod's mixins take it as a method reference, which a protected member would turn into a lambda Mixin cannot move. */
    public boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.getItem();
                boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(stack, there) && !there.isEmpty()
                        : there.isEmpty() && slot.mayPlace(stack);
                int count = fits ? Math.min(stack.getCount(), stack.getMaxStackSize() - there.getCount()) : 0;
                if (count > 0) {
                    slot.set(stack.copyWithCount(there.getCount() + count));
                    stack.shrink(count);
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** The plain shift-click of a slot into the menu's slots from start to end (exclusive). */
    protected ItemStack quickMoveInto(int index, int start, int end) {
        Slot slot = getSlot(index);
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (!moveItemStackTo(stack, start, end, false)) {
            return ItemStack.EMPTY;
        }
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    /** Sends the whole menu to the client; there is no client here. */
    public void sendAllDataToRemote() {
    }
}
