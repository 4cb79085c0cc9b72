/*
 * Makes the gadget's inventory checks treat controller items by their identity. When exactly one
 * ControllerItem is needed, GadgetControllers.takeController replaces the whole item check. In the
 * listed methods, every ItemStack.isSameItem comparison is routed through GadgetControllers.same.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import es.degrassi.mmreborn.common.item.ControllerItem;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 检查物品时按控制器身份匹配，并单独提取控制器物品。
 */
@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.util.BuildingUtils",
        remap = false)
public abstract class GadgetControllerInventoryMixin {
    @Inject(method = "checkHandlerForItems", at = @At("HEAD"),
            cancellable = true)
    private static void dc$extract(
            IItemHandler inventory, List<ItemStack> needed, boolean simulate,
            CallbackInfo ci) {
        // Any other request, including several items or a single non-controller item, runs the
        // original check.
        if (needed.size() != 1
                || !(needed.getFirst().getItem() instanceof ControllerItem)) {
            return;
        }
        // The list is this void method's result channel: it is emptied when the controller can be
        // taken, and keeps the item otherwise.
        if (GadgetControllers.takeController(inventory, needed.getFirst(), simulate)) {
            needed.clear();
        }
        // Cancelled on success and on failure alike, so the original matching never runs for a
        // lone controller request.
        ci.cancel();
    }

    /**
     * require = 5 makes loading fail unless at least five isSameItem calls are replaced across
     * these methods.
     */
    @Redirect(method = {"lambda$checkInventoryForItems$1",
            "lambda$checkHandlerForItems$0", "countItemStacks",
            "giveItemToPlayer"}, require = 5,
              at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/item/ItemStack;"
                                + "isSameItem(Lnet/minecraft/world/item/"
                                + "ItemStack;Lnet/minecraft/world/item/"
                                + "ItemStack;)Z"))
    private static boolean dc$match(ItemStack candidate, ItemStack requested) {
        return GadgetControllers.same(candidate, requested);
    }
}
