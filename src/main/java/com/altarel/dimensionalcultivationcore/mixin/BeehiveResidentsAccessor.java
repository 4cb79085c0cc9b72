/*
 * Exposes a beehive's stored bee list without a type, so AdvancedHiveSoulClockMixin can cast each
 * entry to BeeResidentClockAccessor.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.util.List;

import net.minecraft.world.level.block.entity.BeehiveBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BeehiveBlockEntity.class)
public interface BeehiveResidentsAccessor {
    @Accessor("stored")
    List<?> dc$residents();
}
