// Stand-in for Trash Cans' TrashCanBlockEntity: keeps the items it deleted, newest first, so they can be taken back.
package com.supermartijn642.trashcans;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TrashCanBlockEntity extends BlockEntity {
    private final Deque<ItemStack> deletedItems = new ArrayDeque<>();

    public TrashCanBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public void pushDeletedItem(ItemStack stack) {
        deletedItems.push(stack);
    }

    public Deque<ItemStack> getDeletedItems() {
        return deletedItems;
    }
}
