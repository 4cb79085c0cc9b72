// Stand-in for NeoForge's EventHooks: only what this mod calls.
package net.neoforged.neoforge.event;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

public final class EventHooks {
    private EventHooks() {
    }

    /** Finishes a mob's spawn setup (no listener of the mod changes it, so no event is posted here). */
    public static SpawnGroupData finalizeMobSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType spawnType, SpawnGroupData spawnData) {
        return mob.finalizeSpawn(level, difficulty, spawnType, spawnData);
    }

    /** Posts BlockEvent.EntityPlaceEvent and tells whether it was cancelled. */
    public static boolean onBlockPlace(net.minecraft.world.entity.Entity entity, net.neoforged.neoforge.common.util.BlockSnapshot snapshot,
            net.minecraft.core.Direction direction) {
        return net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.EntityPlaceEvent(snapshot, null, entity)).isCanceled();
    }
}
