/*
 * Guards the Inventory Essentials client-side sort. With no focused slot it reports not handled,
 * and with a stack on the cursor it reports handled without sorting. For non-player containers it
 * first tries the Sophisticated Core sort bridge. If that did not settle the result and the screen
 * is a Functional Storage drawer settings screen, it reports handled so the original sort never
 * runs there.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.FunctionalDrawerSortBridge;
import com.altarel.dimensionalcultivationcore.client.SophisticatedSortBridge;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.blay09.mods.inventoryessentials.client.ClientOnlyInventoryControls", remap = false)
public abstract class InventoryEssentialsSafeSortMixin {
    @Inject(method = "sort", at = @At("HEAD"), cancellable = true, remap = false)
    private void dimensionalCultivation$safeSort(AbstractContainerScreen<?> screen, Slot focused, CallbackInfoReturnable<Boolean> callback) {
        // Setting a return value cancels the original method, and the boolean is what sort reports
        // to its caller.
        if (focused == null) {
            callback.setReturnValue(false);
            return;
        }
        if (!screen.getMenu().getCarried().isEmpty()) {
            callback.setReturnValue(true);
            return;
        }
        if (ModList.get().isLoaded("sophisticatedcore") && !(focused.container instanceof Inventory)) {
            // trySort receives the callback and may set a return value itself. The isCancelled
            // check below is how its outcome is detected.
            SophisticatedSortBridge.trySort(screen, focused, callback);
        }
        // Needs a non-player container, both mods loaded and a drawer settings screen; if any of
        // these fails, the original sort runs.
        if (!callback.isCancelled() && !(focused.container instanceof Inventory)
                && ModList.get().isLoaded("functionalstorage") && ModList.get().isLoaded("titanium")
                && FunctionalDrawerSortBridge.isDrawerSettings(screen)) {
            callback.setReturnValue(true);
        }
    }
}
