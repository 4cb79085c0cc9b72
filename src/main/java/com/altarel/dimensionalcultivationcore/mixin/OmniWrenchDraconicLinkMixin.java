/*
 * Reworks the omni wrench's Draconic Evolution link handler in two steps. canHandle is fully
 * replaced with a stricter test of whether the clicked block may take part in a crystal link.
 * handle is replaced by a call into Draconic Evolution's own BinderHandler. Both injections always
 * set a return value, so the original bodies never run. Both read the level, player, position,
 * face and stack from the same WrenchContext, and the stack's BINDER_POS value is the shared state
 * they depend on.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.brandon3055.brandonscore.utils.EnergyUtils;
import com.brandon3055.draconicevolution.api.energy.ICrystalLink;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalWirelessIO;
import com.brandon3055.draconicevolution.handlers.BinderHandler;
import com.brandon3055.draconicevolution.init.ItemData;
import com.omnitools.omniTools.api.WrenchContext;
import com.omnitools.omniTools.core.ToolMode;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.omnitools.omniTools.compat.draconicevolution.DraconicLinkWrenchHandler",
        remap = false)
public abstract class OmniWrenchDraconicLinkMixin {

    @Inject(method = "canHandle", at = @At("HEAD"), cancellable = true,
            remap = false)
    private void dc$limitTargets(WrenchContext context,
            CallbackInfoReturnable<Boolean> callback) {
        Level level = context.getLevel();
        // Outside LINK mode, or without a level or player, the wrench never claims the block.
        if (context.getCurrentMode() != ToolMode.LINK || level == null
                || context.getPlayer() == null) {
            callback.setReturnValue(false);
            return;
        }

        BlockEntity target = level.getBlockEntity(context.getPos());
        // Any block entity implementing ICrystalLink is accepted at once, whether or not the stack
        // already carries a bound position.
        if (target instanceof ICrystalLink) {
            callback.setReturnValue(true);
            return;
        }

        ResourceLocation id = BuiltInRegistries.BLOCK
                .getKey(level.getBlockState(context.getPos()).getBlock());
        // Blocks from the entangled namespace are refused before the binder checks, even if they
        // expose energy storage.
        if ("entangled".equals(id.getNamespace())) {
            callback.setReturnValue(false);
            return;
        }
        // Without a stored BINDER_POS, compatible stays false. A non-crystal block is therefore
        // accepted only when the stack carries a bound position.
        GlobalPos bound = context.getStack().get(ItemData.BINDER_POS);
        boolean compatible = false;
        if (bound != null) {
            boolean energyTarget = target != null
                    && EnergyUtils.getStorageFromProvider(target, context.getFace()) != null;
            // Across dimensions the bound block is not looked at, so only the target's energy
            // storage on the clicked face decides.
            if (!bound.dimension().equals(level.dimension())) {
                compatible = energyTarget;
            } else if (level.hasChunkAt(bound.pos())
                    && level.getBlockEntity(bound.pos())
                            instanceof TileCrystalWirelessIO wireless) {
                // In the same dimension, the bound position must be loaded and hold a
                // TileCrystalWirelessIO. The hasChunkAt check keeps getBlockEntity from reaching
                // into an unloaded chunk. The target then passes if it has energy storage or is
                // already in that IO's receiver list. For example, a block with no energy storage
                // that the IO lists as a receiver still returns true.
                compatible = energyTarget || wireless.getReceivers().contains(context.getPos());
            }
        }
        callback.setReturnValue(compatible);
    }

    @Inject(method = "handle", at = @At("HEAD"), cancellable = true,
            remap = false)
    private void dc$useNativeBinder(WrenchContext context,
            CallbackInfoReturnable<InteractionResult> callback) {
        Player player = context.getPlayer();
        Level level = context.getLevel();
        if (player == null || level == null) {
            callback.setReturnValue(InteractionResult.PASS);
            return;
        }
        // The hand is found by comparing stack identity with the off-hand item, not by equality. A
        // main-hand stack equal to the off-hand one still resolves to MAIN_HAND.
        InteractionHand hand = player.getOffhandItem() == context.getStack()
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        // onBinderUse receives the wrench stack itself, the same stack whose BINDER_POS canHandle
        // read.
        boolean handled = BinderHandler.onBinderUse(player, hand, level, context.getPos(),
                context.getStack(), context.getFace());
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server. PASS, returned when
        // the binder did nothing, lets other handling continue.
        callback.setReturnValue(handled
                ? InteractionResult.sidedSuccess(level.isClientSide)
                : InteractionResult.PASS);
    }
}
