// Stand-in for Ice and Fire's EntityDragonBase: a tameable dragon with sleep, flight and rider-control state; only what this mod calls, directly or by reflection.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class EntityDragonBase extends TamableAnimal {
    public int spacebarTicks;

    /**
     * These flags are plain fields in this stub, so a value set on one side is not seen on the
     * other, unlike Ice and Fire, which keeps sleeping, flying, hovering and control state in
     * synced entity data.
     */
    private boolean sleeping;
    private boolean flying;
    private boolean modelDead;
    private byte controlState;
    private int ageInDays;
    private boolean agingDisabled;
    private boolean hovering;

    protected EntityDragonBase(EntityType<? extends EntityDragonBase> type, Level level) {
        super(type, level);
    }

    public boolean isModelDead() {
        return modelDead;
    }

    public int getAgeInDays() {
        return ageInDays;
    }

    public void setAgeInDays(int ageInDays) {
        this.ageInDays = ageInDays;
    }

    public boolean isAgingDisabled() {
        return agingDisabled;
    }

    public void setAgingDisabled(boolean agingDisabled) {
        this.agingDisabled = agingDisabled;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean isHovering() {
        return hovering;
    }

    public void setHovering(boolean hovering) {
        this.hovering = hovering;
    }

    public byte getControlState() {
        return controlState;
    }

    public void setControlState(byte controlState) {
        this.controlState = controlState;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return null;
    }

    public float sleepProgress;

    public void breakBlock(net.minecraft.core.BlockPos pos) {
        level().setBlockAndUpdate(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
    }

    // A sleeping dragon wakes by day.
    public boolean isTimeToWake() {
        return level().getDayTime() % 24000L < 12000L;
    }

    public boolean canMove() {
        return !isOrderedToSit() && !isSleeping() && !isModelDead();
    }
}
