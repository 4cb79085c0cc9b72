// Stand-in for Time in a Bottle's TimeAcceleratorEntity: a block position, a time rate and the time left.
package org.mangorage.tiab.common.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class TimeAcceleratorEntity extends Entity {
    private final BlockPos pos;
    private final int timeRate;
    private int remainingTime;

    public TimeAcceleratorEntity(Level level, BlockPos pos, int timeRate, int remainingTime) {
        super(EntityType.MARKER, level);
        this.pos = pos;
        this.timeRate = timeRate;
        this.remainingTime = remainingTime;
        setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public int getTimeRate() {
        return timeRate;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int time) {
        remainingTime = time;
    }

    /** Ticks the block's state timeRate times, then counts down; gone when the time is up. */
    @Override
    public void tick() {
        if (level() instanceof net.minecraft.server.level.ServerLevel server) {
            for (int i = 0; i < timeRate; i++) {
                server.getBlockState(pos).tick(server, pos, server.random);
            }
        }
        if (--remainingTime <= 0) {
            discard();
        }
    }
}
