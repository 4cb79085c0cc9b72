/*
 * Takes over shift-click transfers in the Iron Furnaces container, but only when the menu is a
 * furnace. The transfer is delegated to FurnaceCoalTransfer, which receives the menu, player,
 * source slot, the values 19 and 1, the menu's own moveItemStackTo and the callback.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.FurnaceCoalTransfer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "ironfurnaces.container.furnaces.BlockIronFurnaceContainerBase", remap = false)
public abstract class IronFurnaceCoalQuickMoveMixin extends AbstractContainerMenu {
    /**
     * The mixin extends AbstractContainerMenu to reach the protected moveItemStackTo. This
     * constructor exists only so the class compiles, since mixin classes are never instantiated.
     */
    protected IronFurnaceCoalQuickMoveMixin(MenuType<?> type, int id) { super(type, id); }
    @Shadow public abstract boolean getIsFurnace();

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true, remap = false)
    private void dc$coalFuelFirst(Player player, int sourceSlot, CallbackInfoReturnable<ItemStack> callback) {
        // Non-furnace menus fall through to the original quickMoveStack untouched. For furnaces,
        // transfer holds the callback and decides whether to cancel.
        if (!getIsFurnace()) return;
        FurnaceCoalTransfer.transfer(this, player, sourceSlot, 19, 1,
                (stack, first, last, reverse) -> moveItemStackTo(stack, first, last, reverse), callback);
    }
}
