/*
 * Skips the dissolution chamber's recipe check when it runs again in the same game tick and world
 * with the same input items and fluid. Each check that goes through stores copies of the inputs,
 * the level and the game time in per-tile fields. A later call compares the live inputs against
 * that snapshot and cancels the original method only if everything matches.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.buuz135.industrial.block.core.tile.DissolutionChamberTile;
import com.hrznstudio.titanium.component.bundle.LockableInventoryBundle;
import com.hrznstudio.titanium.component.fluid.SidedFluidTankComponent;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips repeated recipe checks of the dissolution chamber within the same game tick while the
 * input items and the input fluid are unchanged since the last check.
 */
@Pseudo
@Mixin(targets = "com.buuz135.industrial.block.core.tile.DissolutionChamberTile", remap = false)
public abstract class DissolutionRecipeCacheMixin {

    /**
     * The chamber's input item bundle, read for its slot contents.
     */
    @Shadow
    private LockableInventoryBundle<DissolutionChamberTile> input;

    @Shadow
    private SidedFluidTankComponent<DissolutionChamberTile> inputFluid;

    /**
     * Copies of each input slot from the last check that went through; null until the first one.
     */
    @Unique
    private ItemStack[] dc$items;

    @Unique
    private FluidStack dc$fluid;

    @Unique
    private Level dc$level;

    /**
     * Game time of that check; together with the null snapshot, this keeps the first call from
     * ever matching.
     */
    @Unique
    private long dc$time = Long.MIN_VALUE;

    @Inject(method = "checkForRecipe", at = @At("HEAD"), cancellable = true, require = 1)
    private void dc$unchanged(CallbackInfo ci) {
        var level = ((DissolutionChamberTile) (Object) this).getLevel();
        // Without a level, on the client, or before the components exist, the original check runs
        // unchanged and nothing is cached.
        if (level == null || level.isClientSide() || input == null || inputFluid == null) {
            return;
        }
        InventoryComponent<DissolutionChamberTile> inv = input.getInventory();
        FluidStack fluid = inputFluid.getFluid();
        // Cheap tests come first, so the slot loop runs only when the slot count, level, tick and
        // fluid all agree.
        boolean same = dc$items != null && dc$items.length == inv.getSlots()
                && dc$level == level && dc$time == level.getGameTime()
                && FluidStack.matches(dc$fluid, fluid);
        if (same) {
            for (int i = 0; i < dc$items.length; i++) {
                if (!ItemStack.matches(dc$items[i], inv.getStackInSlot(i))) {
                    same = false;
                    break;
                }
            }
        }
        // Cancelling at HEAD skips the whole original check for this call.
        if (same) {
            ci.cancel();
            return;
        }
        dc$level = level;
        dc$time = level.getGameTime();
        // Copies are stored so later changes to the live stacks cannot alter the snapshot.
        dc$fluid = fluid.copy();
        // The array is reused unless the inventory size has changed.
        if (dc$items == null || dc$items.length != inv.getSlots()) {
            dc$items = new ItemStack[inv.getSlots()];
        }
        for (int i = 0; i < dc$items.length; i++) {
            dc$items[i] = inv.getStackInSlot(i).copy();
        }
    }
}
