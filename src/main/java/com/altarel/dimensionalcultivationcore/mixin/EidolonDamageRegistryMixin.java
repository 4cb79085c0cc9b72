/*
 * Replaces Eidolon's damage type holder lookup with a fresh resolution from the given level's
 * registry access on every call. Only the stored key is read; the original method body never runs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Resolves Eidolon's {@link DamageType} holder from the registry access of the given
 * {@link LevelAccessor} on every call, using only the stored key.
 */
@Pseudo
@Mixin(targets = "alexthw.eidolon_repraised.util.DamageTypeData", remap = false)
public abstract class EidolonDamageRegistryMixin {

    /**
     * The damage type key, the one input this lookup uses.
     */
    @Shadow @Final public ResourceKey<DamageType> key;

    /**
     * require = 1 makes the mixin fail to apply if getHolder cannot be found, rather than silently
     * doing nothing.
     */
    @Inject(method = "getHolder", at = @At("HEAD"), cancellable = true, require = 1)
    private void dimensionalCore$currentDamageRegistry(LevelAccessor level,
                                                       CallbackInfoReturnable<Holder<DamageType>> cir) {
        // Throws if the damage type registry or the key is missing from this level's registries.
        cir.setReturnValue(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(key));
    }
}
