/*
 * Cuts short the item-use handler of the target hatch block when the player holds a dominion wand,
 * so the hatch's own handling does not take the click. Because the mixin is @Pseudo, it is skipped
 * when that block class is absent.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.hollingsworth.arsnouveau.common.items.DominionWand;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.ars.common.block.BlockSourceHatch", remap = false)
public abstract class MmrSourceWandInteractionMixin {
    /**
     * The advanced wand is matched by registry id rather than by class, so its mod does not need
     * to be on the classpath.
     */
    @Unique
    private static final ResourceLocation DC$ADVANCED_WAND = ResourceLocation.fromNamespaceAndPath(
            "ars_additions", "advanced_dominion_wand");

    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void dc$allowDominionWand(ItemStack stack, BlockState state, Level level,
            BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit,
            CallbackInfoReturnable<ItemInteractionResult> callback) {
        // The base wand is matched by type and the advanced one by registry key. Any other item
        // leaves the callback untouched, so the hatch's original useItemOn runs.
        if (stack.getItem() instanceof DominionWand
                || DC$ADVANCED_WAND.equals(BuiltInRegistries.ITEM.getKey(stack.getItem()))) {
            // Setting a value at HEAD cancels the hatch's handler. SKIP_DEFAULT_BLOCK_INTERACTION
            // then tells the game to skip the block's default interaction and hand the click on to
            // the item's own use logic.
            callback.setReturnValue(ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION);
        }
    }
}
