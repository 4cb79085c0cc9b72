// Stand-in for NeoForge's BlockEvent: an event about a block of a level.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** A player is about to break the block. */
    public static class BreakEvent extends BlockEvent implements net.neoforged.bus.api.ICancellableEvent {
        private final net.minecraft.world.entity.player.Player player;

        public BreakEvent(net.minecraft.world.level.Level level, BlockPos pos, BlockState state, net.minecraft.world.entity.player.Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public net.minecraft.world.entity.player.Player getPlayer() {
            return player;
        }
    }

    /** Posted when an entity places a block; cancelling it refuses the placement. */
    public static class EntityPlaceEvent extends BlockEvent implements net.neoforged.bus.api.ICancellableEvent {
        /**
         * Keeps neither the snapshot, the placed-against state nor the entity, all of which
         * NeoForge's event gives back.
         */
        public EntityPlaceEvent(net.neoforged.neoforge.common.util.BlockSnapshot snapshot, BlockState placedAgainst,
                net.minecraft.world.entity.Entity entity) {
            super(snapshot.getLevel(), snapshot.getPos(), snapshot.getLevel().getBlockState(snapshot.getPos()));
        }
    }
}
