/*
 * Takes over the time accelerator entity's tick whenever it sits on a Source Lotus block. The
 * lotus is charged through SourceEconomy.accelerate at the entity's time rate instead of the
 * original tick logic. Each successful tick uses up one unit of remaining time. The entity is
 * discarded when time runs out, the block is in the blocked tag, or acceleration is refused. On
 * any non-lotus block the original tick runs untouched.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.eternalcultivation.source.SourceContent;
import com.altarel.eternalcultivation.source.SourceEconomy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "org.mangorage.tiab.common.entities.TimeAcceleratorEntity", remap = false)
public abstract class SourceLotusTiabAcceleratorMixin
{
    /**
     * Looked up from the block state each tick, so a lotus put into this tag later stops the
     * accelerator on its next tick.
     */
    @Unique
    private static final TagKey<Block> dc$blocked = TagKey.create(Registries.BLOCK, ResourceLocation.parse("tiab:un_acceleratable"));
    
    @Shadow
    public abstract BlockPos getBlockPos();
    
    @Shadow
    public abstract int getTimeRate();
    
    @Shadow
    public abstract int getRemainingTime();
    
    @Shadow
    public abstract void setRemainingTime(int time);
    
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void dc$lotusTicks(CallbackInfo ci)
    {
        // The mixin class is not an Entity at compile time, so the cast goes through Object. At
        // runtime it is the accelerator entity.
        Entity self = (Entity)(Object)this;
        BlockPos pos = getBlockPos();
        // Client levels, a missing position and unloaded chunks all return without cancelling, so
        // the original tick still runs in those cases.
        if (!(self.level() instanceof ServerLevel level) || pos == null || !level.hasChunkAt(pos)) return;
        BlockState state = level.getBlockState(pos);
        // The block is widened to Object so that the instanceof check compiles no matter how
        // LotusBlock relates to the declared Block type.
        if (!((Object) state.getBlock() instanceof SourceContent.LotusBlock)) return;
        // Cancelled before the checks below, so the original tick never runs for a lotus, even
        // when the entity is about to be discarded.
        ci.cancel();
        if (getRemainingTime() <= 0 || state.is(dc$blocked) || !SourceEconomy.accelerate(level, pos, getTimeRate()))
        {
            self.discard();
            return;
        }
        // The count drops by one per accepted tick. For example, remaining time 2 is accelerated
        // on two ticks and the entity is discarded right after the second, so it never waits for a
        // third tick.
        setRemainingTime(getRemainingTime() - 1);
        if (getRemainingTime() <= 0) self.discard();
    }
}
