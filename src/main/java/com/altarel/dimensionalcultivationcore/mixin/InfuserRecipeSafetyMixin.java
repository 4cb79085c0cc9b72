/*
 * Adds two guards to the infuser machine. Progress can increase only while the current recipe
 * still matches both the input inventory and the input fluid tank, and the finish action checks
 * this again before it runs. The class also implements InfuserBucketRecovery, which moves buckets
 * sitting in the tank helper slots into the machine's normal input and output inventories;
 * InfuserRecoveryTickMixin calls it every 20 ticks. The shadowed fields are the target's own
 * components and current recipe.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.hrznstudio.titanium.component.fluid.SidedFluidTankComponent;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;
import com.hrznstudio.titanium.component.inventory.SidedInventoryComponent;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.altarel.dimensionalcultivationcore.compat.InfuserBucketRecovery;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.yxiao233.ifeu.common.block.entity.InfuserEntity;
import net.yxiao233.ifeu.common.recipe.InfuserRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.yxiao233.ifeu.common.block.entity.InfuserEntity", remap = false)
public abstract class InfuserRecipeSafetyMixin implements InfuserBucketRecovery {
    @Shadow private SidedInventoryComponent<?> input;
    @Shadow private SidedInventoryComponent<?> output;
    @Shadow private SidedFluidTankComponent<?> inputFluid;
    @Shadow private InfuserRecipe currentRecipe;
    @Shadow protected abstract void checkForRecipe();
    @Shadow public abstract boolean canIncrease();

    @Override
    public void dc$recoverStrandedBuckets() {
        InfuserEntity infuser = (InfuserEntity) (Object) this;
        boolean moved = false;
        // Move buckets left in the tank helper slots back into the machine's input and output inventories
        for (InventoryComponent<InfuserEntity> slot : infuser.getMultiInventoryComponent().getInventoryHandlers()) {
            ItemStack stack = slot.getStackInSlot(0);
            if (stack.isEmpty()) continue;
            if (slot.getName().equals("tank_input") && stack.is(Items.BUCKET) && input.isItemValid(0, stack)) {
                ItemStack remainder = input.insertItem(0, stack.copy(), false);
                if (remainder.getCount() != stack.getCount()) { slot.setStackInSlot(0, remainder); moved = true; }
            } else if (slot.getName().equals("tank_output") && stack.getItem() instanceof BucketItem) {
                ItemStack remainder = ItemHandlerHelper.insertItem(output, stack.copy(), false);
                if (remainder.getCount() != stack.getCount()) { slot.setStackInSlot(0, remainder); moved = true; }
            }
        }
        if (moved) infuser.setChanged();
    }

    /**
     * Forcing false at HEAD skips the original check. When the recipe matches, the original logic
     * still decides, and a null recipe always gives false.
     */
    @Inject(method = "canIncrease", at = @At("HEAD"), cancellable = true, require = 1)
    private void dc$requireFullFluid(CallbackInfoReturnable<Boolean> callback) {
        if (currentRecipe == null || !currentRecipe.matches(input, inputFluid)) callback.setReturnValue(false);
    }

    /**
     * The returned Runnable is deferred, so the check happens when the finish action runs, not
     * when onFinish returns. Because canIncrease carries the injected recipe match, inputs that
     * changed in between lead to a new recipe search instead of consumption.
     */
    @ModifyReturnValue(method = "onFinish", at = @At("RETURN"), require = 1)
    private Runnable dc$recheckBeforeConsumption(Runnable original) {
        return () -> { if (canIncrease()) original.run(); else checkForRecipe(); };
    }
}
