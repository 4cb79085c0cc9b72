/*
 * Wraps Gravestone's `fillPlayerInventory` and never calls the original, so the block's own refill
 * logic never runs. The player and death record go straight to `CurioGraveRecovery.recover`, and
 * its list becomes the method's result.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.altarel.dimensionalcultivationcore.compat.CurioGraveRecovery;

import de.maxhenkel.gravestone.corelib.death.Death;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Replaces Gravestone's inventory refill with {@link CurioGraveRecovery#recover}.
 */
@Pseudo
@Mixin(targets = "de.maxhenkel.gravestone.blocks.GraveStoneBlock", remap = false)
public abstract class CurioGraveTransferMixin {

    @WrapMethod(method = "fillPlayerInventory")
    private NonNullList<ItemStack> dimensionalcultivation$recover(Player player, Death death,
            Operation<NonNullList<ItemStack>> original) {
        // `original` is deliberately left uncalled; whatever `recover` returns is what Gravestone
        // receives.
        return CurioGraveRecovery.recover(player, death);
    }
}
