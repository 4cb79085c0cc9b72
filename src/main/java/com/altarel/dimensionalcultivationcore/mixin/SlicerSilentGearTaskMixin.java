/*
 * Stops the slicer from starting new work while a Silent Gear axe or shears in its tool slots is
 * broken or not valid gear. The mixin targets the anonymous task-source class inside the slicer
 * block entity. It reaches the outer slicer through the shadowed synthetic field to read both tool
 * slots. Returning null in place of a task skips the original factory, so no task is built.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.enderio.enderio.content.machines.slicer.SlicerBlockEntity;
import com.enderio.enderio.foundation.task.CraftingMachineTask;

import net.minecraft.world.item.ItemStack;
import net.silentchaos512.gear.item.gear.GearAxeItem;
import net.silentchaos512.gear.item.gear.GearShearsItem;
import net.silentchaos512.gear.util.GearHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(
        targets = "com.enderio.enderio.content.machines.slicer.SlicerBlockEntity$1",
        remap = false
)
public abstract class SlicerSilentGearTaskMixin {
    // Outer-instance reference of the anonymous class; the shadow must keep the synthetic name.
    @Shadow
    @Final
    private SlicerBlockEntity this$0;

    @Inject(method = "getNewTask()Lcom/enderio/enderio/foundation/task/CraftingMachineTask;", at = @At("HEAD"), cancellable = true)
    private void dc$stopAtBrokenTool(CallbackInfoReturnable<CraftingMachineTask<?, ?>> cir) {
        ItemStack axe = SlicerBlockEntity.AXE.getItemStack(this.this$0);
        if (axe.getItem() instanceof GearAxeItem && (!GearHelper.isValidGear(axe) || GearHelper.isBroken(axe))) {
            // Returning here skips the shears check, since one unusable tool is enough to block
            // the task.
            cir.setReturnValue(null);
            return;
        }
        ItemStack shears = SlicerBlockEntity.SHEARS.getItemStack(this.this$0);
        // Tools that are not Silent Gear items fall through, and the original factory then runs as
        // normal.
        if (shears.getItem() instanceof GearShearsItem && (!GearHelper.isValidGear(shears) || GearHelper.isBroken(shears))) {
            cir.setReturnValue(null);
        }
    }
}
