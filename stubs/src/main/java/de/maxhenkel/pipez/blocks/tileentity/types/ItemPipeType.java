// Stand-in for Pipez's ItemPipeType: each tick moves items from every extracting side's source to its connections.
package de.maxhenkel.pipez.blocks.tileentity.types;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;
import de.maxhenkel.pipez.datacomponents.ItemData;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class ItemPipeType extends PipeType<Item, ItemData> {
    public void tick(PipeLogicTileEntity pipe) {
        pipe.sides.forEach((direction, side) -> {
            if (side.roundRobin) {
                insertEqually(pipe, direction, side.connections, side.source);
            } else {
                insertOrdered(pipe, direction, side.connections, side.source);
            }
        });
    }

    private boolean canInsert(HolderLookup.Provider provider, PipeTileEntity.Connection connection, ItemStack stack, List<Filter<?, ?>> list) {
        for (Filter<?, ?> filter : list) {
            if (matchesConnection(connection, filter) && matches(provider, (Filter<?, Item>) filter, stack)) {
                return !filter.isInvert();
            }
        }
        return true;
    }

    private boolean matches(HolderLookup.Provider provider, Filter<?, Item> filter, ItemStack stack) {
        return filter.value() == null || stack.is(filter.value());
    }

    private boolean isFull(IItemHandler itemHandler) {
        for (int slot = 0; slot < itemHandler.getSlots(); slot++) {
            ItemStack stack = itemHandler.getStackInSlot(slot);
            if (stack.getCount() < Math.min(itemHandler.getSlotLimit(slot), stack.isEmpty() ? 64 : stack.getMaxStackSize())) {
                return false;
            }
        }
        return true;
    }

    private boolean hasNotInserted(boolean[] inserted) {
        for (boolean full : inserted) {
            if (!full) {
                return true;
            }
        }
        return false;
    }

    protected void insertOrdered(PipeLogicTileEntity pipe, Direction direction, List<PipeTileEntity.Connection> connections, IItemHandler source) {
        int remaining = getRate(pipe, direction);
        for (PipeTileEntity.Connection connection : connections) {
            for (int slot = 0; slot < source.getSlots() && remaining > 0; slot++) {
                ItemStack stack = source.extractItem(slot, remaining, true);
                if (!stack.isEmpty() && canInsert(pipe.getLevel().registryAccess(), connection, stack, pipe.getFilters(direction, this))) {
                    int moved = stack.getCount() - ItemHandlerHelper.insertItem(connection.getItemHandler(), stack, false).getCount();
                    remaining -= source.extractItem(slot, moved, false).getCount();
                }
            }
        }
    }

    /**
     * Fills connections in order here, unlike Pipez's round-robin mode, which spreads items across
     * them in turn.
     */
    protected void insertEqually(PipeLogicTileEntity pipe, Direction direction, List<PipeTileEntity.Connection> connections, IItemHandler source) {
        insertOrdered(pipe, direction, connections, source);
    }
}
