/*
 * Copies the forge menu's dragonType into a standalone data slot added during construction, so the
 * value reaches the client through the menu's data-slot sync. getDragonTypeName then skips its
 * original body and maps the slot value to a name.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Syncs the forge's dragon type to the client through a menu data slot. */
@Mixin(targets = "com.github.alexthe666.iceandfire.inventory.ContainerDragonForge", remap = false)
public abstract class DragonForgeMenuTypeMixin extends AbstractContainerMenu {
    @Shadow @Final private int dragonType;
    @Unique private DataSlot dimensionalCultivation$forgeElement;

    protected DragonForgeMenuTypeMixin(MenuType<?> menuType, int containerId) { super(menuType, containerId); }

    /**
     * Runs at the TAIL of the five-argument constructor, after the original body has assigned the
     * final dragonType field.
     */
    @Inject(method = "<init>(ILnet/minecraft/world/Container;Lnet/minecraft/world/entity/player/Inventory;Ljava/lang/Object;Lnet/minecraft/world/inventory/ContainerData;)V", at = @At("TAIL"))
    private void dimensionalCultivation$addElementSync(CallbackInfo callbackInfo) {
        dimensionalCultivation$forgeElement = DataSlot.standalone();
        dimensionalCultivation$forgeElement.set(dragonType);
        // addDataSlot registers the slot with the menu, so its value is tracked and sent to
        // listening clients.
        addDataSlot(dimensionalCultivation$forgeElement);
    }

    @Inject(method = "getDragonTypeName", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$readSyncedElement(CallbackInfoReturnable<String> callbackInfo) {
        // Values map as 1 to ice and 2 to lightning; anything else, including 0, maps to fire.
        callbackInfo.setReturnValue(switch (dimensionalCultivation$forgeElement.get()) {
            case 1 -> "ice";
            case 2 -> "lightning";
            default -> "fire";
        });
    }
}
