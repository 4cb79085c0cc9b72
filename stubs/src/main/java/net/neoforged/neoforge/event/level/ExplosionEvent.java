// Stand-in for NeoForge's ExplosionEvent: an event about an explosion in a level.
package net.neoforged.neoforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
    private final Level level;
    private final Explosion explosion;

    protected ExplosionEvent(Level level, Explosion explosion) {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() {
        return level;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    /** The explosion is about to destroy its blocks and hit its entities; listeners may take some away. */
    public static class Detonate extends ExplosionEvent {
        public Detonate(Level level, Explosion explosion, List<Entity> entityList) {
            super(level, explosion);
        }

        public List<BlockPos> getAffectedBlocks() {
            return getExplosion().getToBlow();
        }
    }
}
