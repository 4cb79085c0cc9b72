/*
 * Replaces the Float.MAX_VALUE constant in EntityGorgon.petrify with a large but finite damage
 * value.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.entity.EntityGorgon", remap = false)
public abstract class GorgonFinitePetrificationMixin {
    /**
     * One trillion, stored as the nearest float, far below Float.MAX_VALUE of about 3.4e38.
     */
    private static final float FINITE_PETRIFICATION_DAMAGE = 1_000_000_000_000F;

    /**
     * require = 1: loading fails unless petrify contains that constant.
     */
    @ModifyConstant(method = "petrify", constant = @Constant(floatValue = Float.MAX_VALUE), require = 1)
    private float dc$finitePetrificationDamage(float original) {
        return FINITE_PETRIFICATION_DAMAGE;
    }
}
