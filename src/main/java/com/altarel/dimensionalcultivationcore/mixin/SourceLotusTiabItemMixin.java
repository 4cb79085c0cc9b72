/*
 * Adapts the time-in-a-bottle item to Source Lotus blocks. On the server, using it on a lotus
 * fails unless the user is a server player that SourceEconomy.canAccelerate allows at that
 * position. Lotus blocks also pass the item's random-ticking eligibility check, so permitted uses
 * go on into the original useOn.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.eternalcultivation.source.SourceContent;
import com.altarel.eternalcultivation.source.SourceEconomy;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "org.mangorage.tiab.common.items.TiabItem", remap = false)
public abstract class SourceLotusTiabItemMixin
{
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void dc$owner(UseOnContext c, CallbackInfoReturnable<InteractionResult> cir)
    {
        // Client-side uses skip this check. Non-lotus blocks, and players who pass it, fall
        // through to the original method.
        if (!c.getLevel().isClientSide && (Object) c.getLevel().getBlockState(c.getClickedPos()).getBlock() instanceof SourceContent.LotusBlock
                && (!(c.getPlayer() instanceof ServerPlayer p) || !SourceEconomy.canAccelerate(p, c.getClickedPos())))
            cir.setReturnValue(InteractionResult.FAIL);
    }
    
    @Redirect(method = "useOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;isRandomlyTicking()Z"))
    private boolean dc$eligible(BlockState state)
    {
        // A lotus counts as eligible even if its state does not tick randomly. Every other block
        // keeps the original isRandomlyTicking answer.
        return (Object) state.getBlock() instanceof SourceContent.LotusBlock || state.isRandomlyTicking();
    }
}
