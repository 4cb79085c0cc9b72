/*
 * Hands shift-click moves in furnace menus to FurnaceCoalTransfer before the vanilla quick-move
 * logic runs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.FurnaceCoalTransfer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets {@link FurnaceCoalTransfer} handle shift-click moves in furnace menus before the vanilla
 * quick-move logic.
 */
@Mixin(AbstractFurnaceMenu.class)
public abstract class FurnaceCoalQuickMoveMixin extends AbstractContainerMenu {

    /**
     * Exists so the class can extend AbstractContainerMenu and reach its protected
     * moveItemStackTo.
     */
    protected FurnaceCoalQuickMoveMixin(MenuType<?> type, int syncId) {
        super(type, syncId);
    }

    /**
     * The helper gets the callback, so it can set a result and cancel vanilla or let vanilla run.
     */
    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void dc$coalFuelFirst(Player player, int index, CallbackInfoReturnable<ItemStack> callback) {
        // The method reference gives the helper access to the menu's protected moveItemStackTo.
        FurnaceCoalTransfer.transfer(this, player, index, 3, 1,
                this::moveItemStackTo, callback);
    }
}
