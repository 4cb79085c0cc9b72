/*
 * Exposes a stored bee entry's ticksInHive counter for reading and writing, plus its occupant
 * record, for use by AdvancedHiveSoulClockMixin.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.level.block.entity.BeehiveBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.world.level.block.entity.BeehiveBlockEntity$BeeData")
public interface BeeResidentClockAccessor {
    @Accessor("ticksInHive")
    int dc$residentTicks();

    @Accessor("ticksInHive")
    void dc$residentTicks(int ticks);

    @Accessor("occupant")
    BeehiveBlockEntity.Occupant dc$occupant();
}
