// Stand-in for Titanium's TankInteractionBundle: the helper slots where fluid containers meet a tile's tank.
package com.hrznstudio.titanium.component.bundle;

import com.hrznstudio.titanium.block.tile.BasicTile;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class TankInteractionBundle<T extends BasicTile<T>> {
    private InventoryComponent<T> input = new InventoryComponent<>("tank_input", 1);
    private InventoryComponent<T> output = new InventoryComponent<>("tank_output", 1);

    public TankInteractionBundle(Supplier<Optional<IFluidHandler>> fluidHandler, int posX, int posY, T componentHarness, int maxProgress) {
    }

    /** The container the interaction hands on to the output slot: the one in the input slot. */
    public ItemStack getOutputStack(boolean simulate) {
        return input.getStackInSlot(0).copyWithCount(1);
    }

    public List<InventoryComponent<T>> getInventoryComponents() {
        return List.of(input, output);
    }
}
