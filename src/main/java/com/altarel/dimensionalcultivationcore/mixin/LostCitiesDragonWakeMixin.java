/*
 * Keeps wild, living Ice and Fire dragons in the lostcities:lostcity dimension awake and able to
 * move. One check picks out those dragons. For them, isTimeToWake answers true, and each canMove
 * call first clears their sit order, sleeping flag and sleep progress before the original check
 * runs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.entity.TamableAnimal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.entity.EntityDragonBase", remap = false)
public abstract class LostCitiesDragonWakeMixin {
    /**
     * Shadowed sleep progress, reset to 0 when a dragon is released.
     */
    @Shadow public float sleepProgress;

    @Shadow public abstract boolean isModelDead();

    @Shadow public abstract void setSleeping(boolean sleeping);

    /**
     * All four conditions must hold: not tame, alive, not model-dead, and in a dimension whose id
     * string equals lostcities:lostcity.
     */
    private boolean dc$isLivingWildLostCitiesDragon() {
        TamableAnimal self = (TamableAnimal) (Object) this;
        return !self.isTame() && self.isAlive() && !this.isModelDead()
                && self.level().dimension().location().toString().equals("lostcities:lostcity");
    }

    /**
     * Returning true at HEAD skips the original wake check for these dragons.
     */
    @Inject(method = "isTimeToWake", at = @At("HEAD"), cancellable = true, remap = false)
    private void dc$wakeInEternalNight(CallbackInfoReturnable<Boolean> info) {
        if (this.dc$isLivingWildLostCitiesDragon()) {
            info.setReturnValue(true);
        }
    }

    /**
     * Not cancellable: the state is cleared first, and then canMove's own logic computes the
     * answer from the updated fields.
     */
    @Inject(method = "canMove", at = @At("HEAD"), remap = false)
    private void dc$releaseGeneratedDragon(CallbackInfoReturnable<Boolean> info) {
        if (this.dc$isLivingWildLostCitiesDragon()) {
            ((TamableAnimal) (Object) this).setOrderedToSit(false);
            this.setSleeping(false);
            this.sleepProgress = 0F;
        }
    }
}
