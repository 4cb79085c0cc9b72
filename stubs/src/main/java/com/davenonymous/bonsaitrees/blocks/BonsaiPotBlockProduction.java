// Stand-in for Bonsai Trees' BonsaiPotBlockProduction: whether a harvest fits the pot's output.
package com.davenonymous.bonsaitrees.blocks;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class BonsaiPotBlockProduction {
    protected BonsaiPotBlockEntity potBlock;

    public BonsaiPotBlockProduction(BonsaiPotBlockEntity potBlock) {
        this.potBlock = potBlock;
    }

    /** Each stack tried alone against the output. */
    public boolean canInsertAllIntoOutput(List<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (!ItemHandlerHelper.insertItemStacked(potBlock.inventories.outputInventory, stack, true).isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
