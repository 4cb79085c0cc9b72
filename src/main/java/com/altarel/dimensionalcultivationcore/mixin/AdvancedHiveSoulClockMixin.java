/*
 * Implements SoulSurgeHive on Productive Bees' advanced hive. Each call raises every stored bee's
 * ticksInHive toward a ceiling, reading the resident list through BeehiveResidentsAccessor and
 * each entry through BeeResidentClockAccessor.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.SoulSurgeHive;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;

/** Advances resident bee clocks by up to 4 extra ticks, at most once per game tick. */
@Pseudo
@Mixin(targets = "cy.jdkdigital.productivebees.common.block.entity.AdvancedBeehiveBlockEntity",
        remap = false)
public abstract class AdvancedHiveSoulClockMixin implements SoulSurgeHive {
    /**
     * Game time of the last advance; starting at Long.MIN_VALUE lets the very first call through.
     */
    @Unique
    private long dc$lastSoulClockTick = Long.MIN_VALUE;

    @Override
    public void dc$advanceResidentClocks(int extraTicks) {
        BlockEntity hive = (BlockEntity) (Object) this;
        Level level = hive.getLevel();
        // Runs only on the server, only on a hive that has not been removed, and only for a
        // positive request.
        if (level == null || level.isClientSide() || hive.isRemoved() || extraTicks <= 0) return;
        long now = level.getGameTime();
        if (dc$lastSoulClockTick == now) return;
        dc$lastSoulClockTick = now;
        int extra = Math.min(extraTicks, 4);
        List<?> residents = ((BeehiveResidentsAccessor) this).dc$residents();
        for (int i = 0; i < residents.size(); i++) {
            BeeResidentClockAccessor clock = (BeeResidentClockAccessor) residents.get(i);
            int current = clock.dc$residentTicks();
            // The ceiling is minTicksInHive plus 451, worked out in long and capped below
            // Integer.MAX_VALUE. For example, minTicksInHive 2400 gives 2851, and a bee at 2849
            // asked for 4 extra ends at 2851. A bee already at or past the ceiling is never
            // changed.
            long due = Math.min(Integer.MAX_VALUE - 1L,
                    clock.dc$occupant().minTicksInHive() + 451L);
            if (current < due) {
                clock.dc$residentTicks((int) Math.min(due, current + (long) extra));
            }
        }
    }
}
