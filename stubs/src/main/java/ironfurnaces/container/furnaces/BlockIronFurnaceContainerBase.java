// Stand-in for Iron Furnaces' BlockIronFurnaceContainerBase: 19 furnace slots, then the player's 36; a furnace or a generator.
package ironfurnaces.container.furnaces;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class BlockIronFurnaceContainerBase extends AbstractContainerMenu {
    private final boolean furnace;

    public BlockIronFurnaceContainerBase(int containerId, Inventory playerInventory, boolean furnace) {
        super(null, containerId);
        this.furnace = furnace;
        addSlots(new SimpleContainer(19), playerInventory);
    }

    public boolean getIsFurnace() {
        return furnace;
    }

    /** A player stack goes to the first furnace slot that takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMoveInto(index, 0, 19);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
