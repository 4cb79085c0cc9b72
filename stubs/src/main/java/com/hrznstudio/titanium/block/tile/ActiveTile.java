// Stand-in for Titanium's ActiveTile: a machine tile holding its inventory components and ticking on the server.
package com.hrznstudio.titanium.block.tile;

import com.hrznstudio.titanium.component.bundle.TankInteractionBundle;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;
import com.hrznstudio.titanium.component.inventory.MultiInventoryComponent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ActiveTile<T extends ActiveTile<T>> extends BasicTile<T> {
    private final MultiInventoryComponent<T> multiInventoryComponent = new MultiInventoryComponent<>();

    public ActiveTile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void addInventory(InventoryComponent<T> inventory) {
        multiInventoryComponent.add(inventory);
    }

    public void addBundle(TankInteractionBundle<T> bundle) {
        bundle.getInventoryComponents().forEach(this::addInventory);
    }

    public MultiInventoryComponent<T> getMultiInventoryComponent() {
        return multiInventoryComponent;
    }

    /**
     * Empty here; Titanium's ActiveTile runs its components and added bundles each server tick,
     * and addBundle above keeps only the bundle's inventories.
     */
    public void serverTick(Level level, BlockPos pos, BlockState state, T blockEntity) {
    }
}
