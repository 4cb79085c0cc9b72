// Stand-in for Minecraft's ChunkGenerator: only the placing of a structure's start in a chunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class ChunkGenerator {
    // The structure starts in this chunk, spanning it.
    public boolean tryGenerateStructure(StructureSet.StructureSelectionEntry selection, StructureManager structureManager,
            RegistryAccess registryAccess, RandomState randomState, StructureTemplateManager templateManager, long seed,
            ChunkAccess chunk, ChunkPos chunkPos, SectionPos sectionPos) {
        // This always succeeds, with a box covering the chunk from y 0 to 15. Minecraft runs the
        // structure's generator, which may find no place and return false.
        Structure structure = selection.structure().value();
        int x = chunkPos.x << 4;
        int z = chunkPos.z << 4;
        chunk.setStartForStructure(structure, new StructureStart(structure, chunkPos, new BoundingBox(x, 0, z, x + 15, 15, z + 15)));
        return true;
    }
}
