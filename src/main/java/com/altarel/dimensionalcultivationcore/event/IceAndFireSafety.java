/*
 * Two lowest-priority event handlers that limit Ice and Fire dragons. One clears a dragon's
 * control input when it and its owner mount each other; the other removes blocks that
 * DragonClaimGuard marks as protected from explosions a dragon caused.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.altarel.dimensionalcultivationcore.compat.DragonClaimGuard;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

public final class IceAndFireSafety {
    private IceAndFireSafety() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void riding(EntityMountEvent event) {
        // Only the server side is reset; on the client the handler returns at once.
        if (event.getLevel().isClientSide()) return;
        Entity passenger = event.getEntityMounting();
        Entity vehicle = event.getEntityBeingMounted();
        // Covers both directions: an owned dragon ridden by its owner, or an owned dragon carried
        // by its owner. A dragon not owned by that player is left alone.
        if (vehicle instanceof EntityDragonBase dragon && passenger instanceof Player player && dragon.isOwnedBy(player)) {
            dragon.setControlState((byte) 0);
            dragon.spacebarTicks = 0;
        } else if (passenger instanceof EntityDragonBase dragon && vehicle instanceof Player player && dragon.isOwnedBy(player)) {
            dragon.setControlState((byte) 0);
            dragon.spacebarTicks = 0;
        }
    }

    /**
     * && binds tighter than ||, so this is true for a dragon itself or for a projectile whose
     * owner is a dragon. A null source gives false.
     */
    public static boolean isDragonSource(Entity source) {
        return source instanceof EntityDragonBase || source instanceof Projectile projectile
                && projectile.getOwner() instanceof EntityDragonBase;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void explosion(ExplosionEvent.Detonate event) {
        Explosion explosion = event.getExplosion();
        // Both the direct and the indirect source are checked, so a dragon's projectile counts as
        // well as the dragon itself.
        if (isDragonSource(explosion.getDirectSourceEntity())
                || isDragonSource(explosion.getIndirectSourceEntity())) {
            event.getAffectedBlocks().removeIf(
                    pos -> DragonClaimGuard.protectedBlock(event.getLevel(), pos));
        }
    }
}
