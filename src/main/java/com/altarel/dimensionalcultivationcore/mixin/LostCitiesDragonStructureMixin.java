/*
 * Stops structure placement in ChunkGenerator.tryGenerateStructure when
 * LostCitiesDragonDensity.allows returns false for the dimension, structure id, seed and chunk.
 * The level is reached through the StructureManagerLevelAccessor cast on the structure manager.
 * The structure id comes from the registry passed into the call.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.event.LostCitiesDragonDensity;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ChunkGenerator.class, remap = false)
public abstract class LostCitiesDragonStructureMixin {
    /**
     * At HEAD with cancellable info: setting false skips the original and reports that nothing was
     * generated, while returning without setting lets generation go ahead.
     */
    @Inject(method = "tryGenerateStructure", at = @At("HEAD"), cancellable = true)
    private void dc$reduceLostCitiesDragons(
            StructureSet.StructureSelectionEntry selection,
            StructureManager structureManager,
            RegistryAccess registryAccess,
            RandomState randomState,
            StructureTemplateManager structureTemplateManager,
            long seed,
            ChunkAccess chunk,
            ChunkPos chunkPos,
            SectionPos sectionPos,
            CallbackInfoReturnable<Boolean> info
    ) {
        // This cast depends on the StructureManagerLevelAccessor accessor being applied to
        // StructureManager.
        LevelAccessor accessor = ((StructureManagerLevelAccessor) structureManager).dc$getLevel();
        // An accessor that is not a WorldGenLevel gives no server level from which to take the
        // dimension, so generation goes ahead untouched.
        if (!(accessor instanceof WorldGenLevel level)) {
            return;
        }
        // registryOrThrow throws if the structure registry is missing; getKey's result is passed
        // on as it is.
        ResourceLocation structureId = registryAccess
                .registryOrThrow(Registries.STRUCTURE)
                .getKey(selection.structure().value());
        // The seed and chunk position go along so allows can decide chunk by chunk.
        if (!LostCitiesDragonDensity.allows(level.getLevel().dimension().location(), structureId, seed, chunkPos)) {
            info.setReturnValue(false);
        }
    }
}
