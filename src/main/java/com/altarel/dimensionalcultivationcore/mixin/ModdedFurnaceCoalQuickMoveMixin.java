/*
 * Gives several modded furnace menus a shared shift-click path. Before a menu's own quickMoveStack
 * runs, the menu's class is mapped to its input and fuel slot indices. The move is then handed to
 * FurnaceCoalTransfer together with this menu's moveItemStackTo. A menu whose class chain matches
 * none of the listed names keeps its original behaviour. The targets are @Pseudo, so mods that are
 * not installed are skipped.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.FurnaceCoalTransfer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = {
        "com.blakebr0.mysticalagriculture.container.EssenceFurnaceContainer",
        "com.stal111.forbidden_arcanus.common.inventory.clibano.ClibanoMenu",
        "cn.leolezury.eternalstarlight.common.item.menu.AlloyFurnaceMenu",
        "com.aetherteam.aether.inventory.menu.AbstractAetherFurnaceMenu"
}, remap = false)
public abstract class ModdedFurnaceCoalQuickMoveMixin extends AbstractContainerMenu {
    protected ModdedFurnaceCoalQuickMoveMixin(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true, remap = false)
    private void dc$coalFuelFirst(Player player, int index,
            CallbackInfoReturnable<ItemStack> callback) {
        // Walks from the runtime class up through its superclasses, because the instance may be a
        // subclass of a target. For example, the abstract Aether furnace menu is only ever met
        // through a concrete subclass, and this walk still resolves it to input slot 3 and fuel
        // slot 1.
        Class<?> type = getClass();
        while (type != null) {
            int inputSlot, fuelSlot;
            switch (type.getName()) {
                case "com.blakebr0.mysticalagriculture.container.EssenceFurnaceContainer" -> {
                    inputSlot = 4;
                    fuelSlot = 2;
                }
                case "com.stal111.forbidden_arcanus.common.inventory.clibano.ClibanoMenu" -> {
                    inputSlot = 7;
                    fuelSlot = 2;
                }
                case "cn.leolezury.eternalstarlight.common.item.menu.AlloyFurnaceMenu" -> {
                    inputSlot = 14;
                    fuelSlot = 9;
                }
                case "com.aetherteam.aether.inventory.menu.AbstractAetherFurnaceMenu" -> {
                    inputSlot = 3;
                    fuelSlot = 1;
                }
                // An unlisted class moves one step up the chain. Once getSuperclass returns null
                // past Object, the loop ends without touching the callback, and the original
                // handler runs.
                default -> {
                    type = type.getSuperclass();
                    continue;
                }
            }
            // The callback is passed along so the helper decides whether to replace the menu's own
            // result. The return stops the walk after the first match.
            FurnaceCoalTransfer.transfer(this, player, index, inputSlot, fuelSlot,
                    this::moveItemStackTo, callback);
            return;
        }
    }
}
