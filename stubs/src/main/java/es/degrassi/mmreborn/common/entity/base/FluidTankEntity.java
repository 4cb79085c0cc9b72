// Stand-in for Modular Machinery Reborn's FluidTankEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import es.degrassi.mmreborn.common.block.BlockFluidInputHatch;
import es.degrassi.mmreborn.common.block.BlockFluidOutputHatch;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class FluidTankEntity extends BlockEntitySynchronized {
    public FluidTankEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    private final FluidTank tank = getBlockState().getBlock() instanceof BlockFluidInputHatch input
            ? input.getSize().buildDefaultTank(this, true, false)
            : getBlockState().getBlock() instanceof BlockFluidOutputHatch output ? output.getSize().buildDefaultTank(this, false, true) : null;

    public FluidTank getTank() {
        return tank;
    }

    private final es.degrassi.mmreborn.common.manager.handler.ItemHandler filterInventory =
            new es.degrassi.mmreborn.common.manager.handler.ItemHandler(1, this::lambda$new$2);
    private net.neoforged.neoforge.fluids.FluidStack filter = net.neoforged.neoforge.fluids.FluidStack.EMPTY;

    public es.degrassi.mmreborn.common.manager.handler.ItemHandler getFilterInventory() {
        return filterInventory;
    }

    public net.neoforged.neoforge.fluids.FluidStack getFilter() {
        return filter;
    }

    public void setFilter(net.neoforged.neoforge.fluids.FluidStack filter) {
        this.filter = filter;
    }

    /** The filter slot's change callback: the slot keeps one of a fluid-holding item, whose fluid becomes the filter. */
    private void lambda$new$2(int slot, net.minecraft.world.item.ItemStack stack) {
        net.neoforged.neoforge.fluids.capability.IFluidHandlerItem handler =
                stack.getCapability(net.neoforged.neoforge.capabilities.Capabilities.FluidHandler.ITEM);
        if (handler == null || handler.getTanks() == 0 || handler.getFluidInTank(0).isEmpty()) {
            filterInventory.setItem(slot, net.minecraft.world.item.ItemStack.EMPTY);
            setFilter(net.neoforged.neoforge.fluids.FluidStack.EMPTY);
            return;
        }
        filterInventory.setItem(slot, stack.copyWithCount(1));
        setFilter(handler.getFluidInTank(0).copyWithAmount(1));
    }
}
