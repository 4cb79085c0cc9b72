// Stand-in for Data Energistics' DataRipperReassemblerBlockEntity: a machine that stores the item inputs pushed into it.
package com.fish_dan_.data_energistics.blockentity.machine;

import appeng.api.crafting.IPatternDetails;
import appeng.api.implementations.blockentities.ICraftingMachine;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import appeng.api.stacks.KeyCounter;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class DataRipperReassemblerBlockEntity extends BlockEntity implements ICraftingMachine {
    private final ItemStackHandler storageInventory = new ItemStackHandler(9);
    private final FluidStack fluidInputA = FluidStack.EMPTY;
    private final FluidStack fluidInputB = FluidStack.EMPTY;
    private GenericStack keyInputStack;
    private int parallel = 1;

    public DataRipperReassemblerBlockEntity(BlockPos pos, BlockState state) {
        // The block entity type is null in this stub, unlike the Data Energistics machine, which
        // passes its own registered block entity type.
        super(null, pos, state);
    }

    @Override
    public boolean pushPattern(IPatternDetails pattern, KeyCounter[] inputs, Direction side) {
        for (KeyCounter counter : inputs) {
            for (Object2LongMap.Entry<AEKey> entry : counter) {
                if (entry.getKey() instanceof AEItemKey item) {
                    ItemStack rest = new ItemStack(item.getItem(), (int) entry.getLongValue());
                    for (int slot = 0; slot < 9; slot++) {
                        rest = storageInventory.insertItem(slot, rest, false);
                    }
                }
            }
        }
        return true;
    }

    public ItemStackHandler getStorageInventory() {
        return storageInventory;
    }

    public FluidStack getFluidInputA() {
        return fluidInputA;
    }

    public FluidStack getFluidInputB() {
        return fluidInputB;
    }

    public GenericStack getKeyInputStack() {
        return keyInputStack;
    }

    public int getParallel() {
        return parallel;
    }

    public void setParallel(int parallel) {
        this.parallel = parallel;
    }
}
