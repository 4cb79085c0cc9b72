// Stand-in for Minecraft's Explosion: its source and the block positions it destroys.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

public class Explosion {
    private final Entity source;
    private final List<BlockPos> toBlow;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, List<BlockPos> toBlow) {
        this.source = source;
        this.toBlow = new ArrayList<>(toBlow);
    }

    public List<BlockPos> getToBlow() {
        return toBlow;
    }

    public Entity getDirectSourceEntity() {
        return source;
    }

    /** The living entity behind the explosion: the source itself, or the living owner of a projectile. */
    public LivingEntity getIndirectSourceEntity() {
        if (source instanceof LivingEntity living) {
            return living;
        }
        if (source instanceof Projectile projectile && projectile.getOwner() instanceof LivingEntity owner) {
            return owner;
        }
        return null;
    }
}
