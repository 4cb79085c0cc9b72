// Stand-in for Bonsai Trees' BonsaiPotBlockEntity: a pot and its output inventory.
package com.davenonymous.bonsaitrees.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.ItemStackHandler;

public class BonsaiPotBlockEntity extends BlockEntity {
    public final Inventories inventories = new Inventories();

    public BonsaiPotBlockEntity(BlockPos pos) {
        super(null, pos, null);
    }

    public static class Inventories {
        public final ItemStackHandler outputInventory = new ItemStackHandler(2);
    }
}
