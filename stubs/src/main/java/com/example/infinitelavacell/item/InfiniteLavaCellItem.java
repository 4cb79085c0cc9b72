// Stand-in for Infinite Lava Cell's InfiniteLavaCellItem: its tooltip shows the lava it holds.
package com.example.infinitelavacell.item;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.GenericStack;
import appeng.items.storage.StorageCellTooltipComponent;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;

public class InfiniteLavaCellItem extends Item {
    public InfiniteLavaCellItem(Properties properties) {
        super(properties);
    }

    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        return Optional.of(new StorageCellTooltipComponent(List.of(new GenericStack(AEFluidKey.of(Fluids.LAVA), Long.MAX_VALUE))));
    }
}
