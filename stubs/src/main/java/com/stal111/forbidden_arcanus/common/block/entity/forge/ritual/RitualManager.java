// Stand-in for Forbidden Arcanus' RitualManager: the forge's active ritual, checked against its level when its data changes.
package com.stal111.forbidden_arcanus.common.block.entity.forge.ritual;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class RitualManager {
    private ServerLevel level;
    private BlockPos pos;
    private String activeRitual;

    public RitualManager(ServerLevel level, BlockPos pos, String activeRitual) {
        this.level = level;
        this.pos = pos;
        this.activeRitual = activeRitual;
    }

    public Optional<String> getActiveRitualData() {
        return Optional.ofNullable(activeRitual);
    }

    public void onDataChanged() {
        if (getActiveRitualData().isPresent() && level.getBlockEntity(pos) == null) {
            activeRitual = null;
        }
    }
}
