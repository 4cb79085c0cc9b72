/*
 * Shields blocks registered as gravestone:gravestone from non-player damage and lets callers check
 * or bypass that shield. A projectile not owned by a player that hits a grave is cancelled and
 * removed, a non-player entity cannot destroy a grave, and explosions drop grave positions from
 * their block list. isProtected and blocksReplacement are server-side checks for other code.
 * recover runs an action under a per-thread marker for one level and position, and during that
 * action isProtected reports that grave as unprotected.
 */
package com.altarel.dimensionalcultivationcore.event;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

public final class GraveProtection {
    private static final ResourceLocation GRAVE =
            ResourceLocation.fromNamespaceAndPath("gravestone", "gravestone");
    /**
     * Holds the level and position being recovered on the current thread; it is unset when no
     * recovery is running.
     */
    private static final ThreadLocal<Recovery> RECOVERY = new ThreadLocal<>();

    private record Recovery(Level level, BlockPos pos) {
    }

    private GraveProtection() {
    }

    public static boolean isGrave(BlockState state) {
        return GRAVE.equals(BuiltInRegistries.BLOCK.getKey(state.getBlock()));
    }

    public static boolean isRecovering(Level level, BlockPos pos) {
        Recovery recovery = RECOVERY.get();
        // The level is compared by identity and the position by value, so the same coordinates in
        // another level do not match.
        return recovery != null && recovery.level == level && recovery.pos.equals(pos);
    }

    /**
     * Calls may nest: the outer marker is saved and put back afterwards, or removed entirely when
     * there was none, even if the action throws.
     */
    public static <T> T recover(Level level, BlockPos pos, Supplier<T> action) {
        Recovery previous = RECOVERY.get();
        // immutable() keeps a mutable position from changing the stored marker while the action
        // runs.
        RECOVERY.set(new Recovery(level, pos.immutable()));
        try {
            return action.get();
        } finally {
            if (previous == null) {
                RECOVERY.remove();
            } else {
                RECOVERY.set(previous);
            }
        }
    }

    public static boolean isProtected(Level level, BlockPos pos) {
        // Always false on the client, so client-side callers never see a grave as protected.
        return !level.isClientSide && isGrave(level.getBlockState(pos)) && !isRecovering(level, pos);
    }

    public static boolean blocksReplacement(Level level, BlockPos pos, BlockState replacement) {
        // Placing one grave over another is allowed; any other replacement of a protected grave is
        // blocked.
        return !isGrave(replacement) && isProtected(level, pos);
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Player-owned projectiles are left alone; a projectile with no owner fails the Player
        // check and is treated as non-player.
        if (event.getProjectile().getOwner() instanceof Player) {
            return;
        }
        if (event.getRayTraceResult() instanceof BlockHitResult hit
                && isGrave(event.getProjectile().level().getBlockState(hit.getBlockPos()))) {
            event.setCanceled(true);
            event.getProjectile().discard();
        }
    }

    @SubscribeEvent
    public static void onMobBreak(LivingDestroyBlockEvent event) {
        if (!(event.getEntity() instanceof Player) && isGrave(event.getState())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        // Only the explosion's block list is filtered, so damage to entities from the blast is
        // unchanged.
        event.getAffectedBlocks().removeIf(pos -> isGrave(event.getLevel().getBlockState(pos)));
    }
}
