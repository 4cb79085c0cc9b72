/*
 * Takes over every use of the Shattered Meridian Seal item and returns whatever this mod's seal
 * travel produces for the same level, player and hand.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.MeridianSealTravel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Routes use of the Shattered Meridian Seal through this mod's seal travel. */
@Mixin(targets = "com.altarel.eternalcultivation.item.ShatteredMeridianSealItem", remap = false)
public abstract class MeridianSealArrivalMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void dc$arrival(
            final Level level,
            final Player player,
            final InteractionHand hand,
            final CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // Set with no condition at the head of the method, so the item's own use body never runs,
        // on the client or on the server.
        cir.setReturnValue(MeridianSealTravel.use(level, player, hand));
    }
}
