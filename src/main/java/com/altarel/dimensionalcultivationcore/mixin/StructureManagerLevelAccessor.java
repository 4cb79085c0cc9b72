/*
 * Exposes the structure manager's level field through a generated getter, so the level it serves
 * can be read.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = StructureManager.class, remap = false)
public interface StructureManagerLevelAccessor {
    @Accessor("level")
    LevelAccessor dc$getLevel();
}
