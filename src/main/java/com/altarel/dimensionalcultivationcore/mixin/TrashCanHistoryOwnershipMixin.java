/*
 * Makes the trash can store its own copy of each deleted item. The first ItemStack argument of
 * pushDeletedItem is replaced by a copy before the method body runs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "com.supermartijn642.trashcans.TrashCanBlockEntity", remap = false)
public abstract class TrashCanHistoryOwnershipMixin {
    @ModifyVariable(method = "pushDeletedItem", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private ItemStack dimensionalCultivation$ownHistoryStack(ItemStack incoming) {
        return incoming.copy();
    }
}
