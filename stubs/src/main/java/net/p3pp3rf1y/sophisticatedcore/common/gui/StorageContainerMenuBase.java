// Stand-in for Sophisticated Core's StorageContainerMenuBase: the storage's slots first, then the player's; sort orders the storage.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.Comparator;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class StorageContainerMenuBase<S> extends AbstractContainerMenu {
    private final int storageSlots;

    protected StorageContainerMenuBase(int id, Container storage, Inventory playerInventory) {
        super(null, id);
        storageSlots = storage.getContainerSize();
        for (int i = 0; i < storageSlots; i++) {
            addSlot(new StorageInventorySlot(storage, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        for (int i = 0; i < 36; i++) {
            addSlot(new Slot(playerInventory, i, 8 + i % 9 * 18, 140 + i / 9 * 18));
        }
    }

    public int getInventorySlotsSize() {
        return storageSlots;
    }

    public void sort() {
        List<Slot> storage = slots.subList(0, storageSlots);
        List<ItemStack> stacks = storage.stream().map(Slot::getItem)
                .sorted(Comparator.comparing(ItemStack::isEmpty).thenComparing(stack -> stack.getItem().toString())).toList();
        for (int i = 0; i < storageSlots; i++) {
            storage.get(i).set(stacks.get(i));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicking moves nothing in this stub, unlike Sophisticated Core, where it moves the
        // stack between storage and player slots.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
