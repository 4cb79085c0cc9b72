/*
 * Changes how a surge block treats an advanced hive that it faces. It intercepts the first tag
 * test in serverTick, and on the server advances the hive's residents directly. The vanilla
 * cant-accelerate answer is reported for that hive. The shared tickingTime counter is spent only
 * when the residents were really advanced. Any other block, tag or client-side tick gets the
 * original tag result unchanged.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.buuz135.industrialforegoingsouls.config.ConfigSoulSurge;
import com.buuz135.industrialforegoingsouls.tag.SoulTags;
import com.hrznstudio.titanium.block.RotatableBlock;
import com.llamalad7.mixinextras.sugar.Local;
import com.altarel.dimensionalcultivationcore.compat.SoulSurgeHive;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.buuz135.industrialforegoingsouls.block.tile.SoulSurgeBlockEntity", remap = false)
public abstract class SoulSurgeAdvancedHiveMixin
{
    @Unique
    private static final net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> dc$advancedHives =
            net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.BLOCK,
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("productivebees", "advanced_beehives"));
    
    @Shadow
    private int tickingTime;
    
    /**
     * Only the first BlockState.is(TagKey) call in serverTick is redirected, so later tag checks
     * in the tick are untouched.
     */
    @Redirect(method = "serverTick(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lcom/buuz135/industrialforegoingsouls/block/tile/SoulSurgeBlockEntity;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;is(Lnet/minecraft/tags/TagKey;)Z", ordinal = 0))
    private boolean dc$boundedHiveClock(BlockState targetState,
                                        net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> tag,
                                        @Local(argsOnly = true) Level level,
                                        @Local(argsOnly = true) BlockPos pos,
                                        @Local(argsOnly = true) BlockState surgeState)
    {
        // All three conditions must hold: server side, the tag being asked about is
        // CANT_ACCELERATE, and the block is in the advanced hive tag. Otherwise control drops to
        // the plain tag check at the end.
        if (!level.isClientSide() && tag.equals(SoulTags.Blocks.CANT_ACCELERATE) && targetState.is(dc$advancedHives))
        {
            // The target is the neighbour opposite the surge's FACING_ALL value. For example, a
            // surge facing north looks at the block to its south.
            BlockPos target = pos.relative(surgeState.getValue(RotatableBlock.FACING_ALL).getOpposite());
            // If the block entity there does not implement SoulSurgeHive, the advanced hive is
            // judged by the normal tag answer.
            if (level.getBlockEntity(target) instanceof SoulSurgeHive hive)
            {
                // A hive also in FORGE_CANT_ACCELERATE is still reported as blocked, but its
                // clocks are not moved and tickingTime is not spent.
                if (!targetState.is(SoulTags.Blocks.FORGE_CANT_ACCELERATE))
                {
                    hive.dc$advanceResidentClocks(ConfigSoulSurge.ACCELERATION_TICK);
                    tickingTime--;
                }
                // Answering true reports the hive as in CANT_ACCELERATE for the rest of the tick,
                // whether or not its clocks moved.
                return true;
            }
        }
        return targetState.is(tag);
    }
}
