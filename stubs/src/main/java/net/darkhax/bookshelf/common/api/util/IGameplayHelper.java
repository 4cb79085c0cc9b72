// Stand-in for Bookshelf's IGameplayHelper: only the inventory insertion this mod wraps.
package net.darkhax.bookshelf.common.api.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public interface IGameplayHelper {
    IGameplayHelper INSTANCE = new IGameplayHelper() {
    };

    /** Into the item handler at the position, slot by slot; gives back what did not fit. */
    default ItemStack inventoryInsert(ServerLevel level, BlockPos pos, Direction side, ItemStack stack) {
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, side);
        return handler == null ? stack : ItemHandlerHelper.insertItem(handler, stack, false);
    }
}
