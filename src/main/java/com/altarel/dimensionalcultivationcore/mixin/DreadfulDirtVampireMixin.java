/*
 * Rewrites the entity type chosen in the dreadful dirt block's spawnMob. At the first store of an
 * EntityType local, the value is replaced by DreadfulDirtVampires.select.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.DreadfulDirtVampires;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Passes the resolved spawn type through the vampire selection for the level's dimension. */
@Pseudo
@Mixin(targets = "mob_grinding_utils.blocks.BlockDreadfulDirt", remap = false)
public abstract class DreadfulDirtVampireMixin {
    /**
     * ordinal = 0 picks the first EntityType local stored in spawnMob. level and pos are captured
     * from the method's arguments, and select receives the original type, the dimension key and
     * the level's random.
     */
    @ModifyVariable(method = "spawnMob", at = @At("STORE"), ordinal = 0)
    private EntityType<?> dc$rareVampire(EntityType<?> original, ServerLevel level, BlockPos pos) {
        return DreadfulDirtVampires.select(original, level.dimension(), level.getRandom());
    }
}
