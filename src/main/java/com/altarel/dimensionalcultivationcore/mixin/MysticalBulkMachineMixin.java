/*
 * After an Enchanternator or Infuser block entity finishes construction, switches its inventory
 * into bulk-input mode. It does so through the MysticalBulkInventory interface, which
 * MysticalBulkStackLimitMixin adds to BaseItemStackHandler.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.blakebr0.cucumber.inventory.BaseItemStackHandler;
import com.altarel.dimensionalcultivationcore.compat.MysticalBulkInventory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = {
        "com.blakebr0.mysticalautomation.tileentity.EnchanternatorTileEntity",
        "com.blakebr0.mysticalautomation.tileentity.InfuserTileEntity"
}, remap = false)
public abstract class MysticalBulkMachineMixin {
    @Shadow(remap = false) @Final private BaseItemStackHandler inventory;

    // Injecting at RETURN ensures the shadowed inventory field is already assigned. The cast
    // succeeds only because the stack-limit mixin implements the interface on the handler.
    @Inject(method = "<init>", at = @At("RETURN"))
    private void dc$enableDeclaredBulkInputs(CallbackInfo callback) {
        ((MysticalBulkInventory) this.inventory).dc$enableBulkInputs();
    }
}
