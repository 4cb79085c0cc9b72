/*
 * Guards the omni wrench's Logistics Networks clipboard handler on the server. Before the handler
 * runs, it looks for an active logistics node attached to the clicked block. If the player does
 * not own that node, it shows a message and ends the click. In every other case the original
 * handler runs unchanged.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.omnitools.omniTools.api.WrenchContext;

import java.util.List;

import me.almana.logisticsnetworks.entity.LogisticsNodeEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.omnitools.omniTools.compat.logisticsnetworks.LogisticsNetworksClipboardWrenchHandler",
        remap = false)
public abstract class OmniWrenchLogisticsOwnershipMixin {

    // Block the clipboard on an active node at the clicked position that the player doesn't own.
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true,
            remap = false)
    private void dc$guardClipboard(WrenchContext context,
            CallbackInfoReturnable<InteractionResult> callback) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // Only the server checks. On the client, or without a level or player, the injection does
        // nothing.
        if (level == null || level.isClientSide || player == null) return;

        // The search box is the clicked block grown by half a block on each side, a 2x2x2 volume
        // centred on it, so nodes sitting against the block are found. The exact attachment
        // position is checked below.
        List<LogisticsNodeEntity> nodes = level.getEntitiesOfClass(
                LogisticsNodeEntity.class,
                new AABB(context.getPos()).inflate(0.5));
        for (LogisticsNodeEntity node : nodes) {
            // The first active node attached to exactly this position decides. Inactive nodes and
            // nodes attached to neighbouring blocks are skipped.
            if (node.getAttachedPos().equals(context.getPos()) && node.isActive()) {
                if (!node.isOwnedBy(player)) {
                    // The true flag shows the text above the hotbar instead of in chat. CONSUME
                    // then cancels the original handler for this click.
                    player.displayClientMessage(
                            Component.translatable("message.logisticsnetworks.not_owner"), true);
                    callback.setReturnValue(InteractionResult.CONSUME);
                }
                // For the owner, the method returns without setting a value, so the original
                // handler proceeds.
                return;
            }
        }
    }
}
