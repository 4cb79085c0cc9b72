// Stand-in for Minecraft's StructureSet: only its selection entry, a structure that may generate.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Holder;

public final class StructureSet {
    private StructureSet() {
    }

    public record StructureSelectionEntry(Holder<Structure> structure) {
    }
}
