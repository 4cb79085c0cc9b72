/*
 * Finds safe arrival positions for a teleported player. returning searches square rings around a
 * border-clamped point, radius 0 to 4, and falls back to SurfaceArrival.find; safeHome is the
 * per-position test. meridianEntrance also tries SurfaceArrival first. Only in the
 * SHATTERED_MERIDIAN dimension does it build a 5×5 stone-brick platform above the local terrain
 * when nothing is found.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.altarel.eternalcultivation.world.ModDimensions;
import com.altarel.eternalcultivation.world.SurfaceArrival;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SealArrival {
    private SealArrival() {
    }

    public static Optional<BlockPos> returning(final ServerLevel level, final ServerPlayer player, final BlockPos requested) {
        final BlockPos origin = level.getWorldBorder().clampToBounds(requested);
        // Every dy is tried before the radius grows, and dy alternates 0, 1, -1, ... so heights
        // nearer the request win. Only ring cells, where Chebyshev distance equals the radius, are
        // tested. Example: radius 1 tests 8 cells per dy.
        for (int radius = 0; radius <= 4; ++radius) {
            for (final int dy : new int[]{0, 1, -1, 2, -2, 3, -3}) {
                for (int x = -radius; x <= radius; ++x) {
                    for (int z = -radius; z <= radius; ++z) {
                        if (Math.max(Math.abs(x), Math.abs(z)) != radius) continue;
                        final BlockPos feet = origin.offset(x, dy, z);
                        if (safeHome(level, player, feet)) return Optional.of(feet);
                    }
                }
            }
        }
        return SurfaceArrival.find(level, player, origin);
    }

    public static boolean safeHome(final ServerLevel level, final ServerPlayer player, final BlockPos feet) {
        // Rejects the bottom build layer and any spot without room for feet plus two blocks below
        // the height limit.
        if (feet.getY() <= level.getMinBuildHeight() || feet.getY() + 2 >= level.getMaxBuildHeight() || !level.getWorldBorder().isWithinBounds(feet)) return false;
        // Loads the chunk before the block and fluid reads.
        level.getChunkAt(feet);
        final BlockPos floor = feet.below();
        final BlockState support = level.getBlockState(floor);
        // The floor needs a collision shape, no fluid, and must not be a hazard block.
        if (support.getCollisionShape(level, floor).isEmpty() || dangerous(support) || !level.getFluidState(floor).isEmpty()) return false;
        // The feet block and the two above must hold no fluid and no hazard block.
        for (int dy = 0; dy <= 2; ++dy) {
            if (!level.getFluidState(feet.above(dy)).isEmpty() || dangerous(level.getBlockState(feet.above(dy)))) return false;
        }
        final AABB body = player.getDimensions(Pose.STANDING).makeBoundingBox(Vec3.atBottomCenterOf(feet));
        // The probe is a thin column at the block centre, from just under the floor's top down one
        // block. A collision there shows that something under the player's middle holds them up.
        final AABB probe = new AABB(feet.getX() + 0.35, feet.getY() - 1.01, feet.getZ() + 0.35,
                feet.getX() + 0.65, feet.getY() - 0.001, feet.getZ() + 0.65);
        final boolean supported = !level.noCollision(probe);
        // The standing body box must lie inside the border and collide with nothing.
        return supported && level.getWorldBorder().isWithinBounds(body) && level.noCollision(player, body);
    }

    public static Optional<BlockPos> meridianEntrance(final ServerLevel level, final ServerPlayer player, final BlockPos requested) {
        final Optional<BlockPos> surface = SurfaceArrival.find(level, player, requested);
        if (surface.isPresent() || !level.dimension().equals(ModDimensions.SHATTERED_MERIDIAN)) return surface;

        final BlockPos origin = level.getWorldBorder().clampToBounds(requested);
        // The floor height is at least max(sea level + 2, 80), raised to one above the highest
        // motion-blocking, non-leaves column in the 5×5 area.
        int top = Math.max(level.getSeaLevel() + 2, 80);
        for (int x = -2; x <= 2; ++x) {
            for (int z = -2; z <= 2; ++z) {
                // Loads each chunk before reading its heightmap; the addition binds before >> 4,
                // which turns a block coordinate into a chunk coordinate.
                level.getChunk(origin.getX() + x >> 4, origin.getZ() + z >> 4);
                top = Math.max(top, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin.getX() + x, origin.getZ() + z) + 1);
            }
        }
        // Needs the platform layer plus three clear layers below the build limit.
        if (top + 4 >= level.getMaxBuildHeight()) return Optional.empty();

        final BlockPos floor = new BlockPos(origin.getX(), top, origin.getZ());
        // The whole 5×4×5 volume from the floor layer up must be empty, fluid-free and inside the
        // border, or nothing is built.
        for (final BlockPos pos : BlockPos.betweenClosed(floor.offset(-2, 0, -2), floor.offset(2, 3, 2))) {
            if (!level.getWorldBorder().isWithinBounds(pos) || !level.isEmptyBlock(pos) || !level.getFluidState(pos).isEmpty()) return Optional.empty();
        }
        // Only the bottom layer becomes stone bricks.
        for (final BlockPos pos : BlockPos.betweenClosed(floor.offset(-2, 0, -2), floor.offset(2, 0, 2))) {
            level.setBlockAndUpdate(pos, Blocks.STONE_BRICKS.defaultBlockState());
        }
        // The platform is kept even if the final safeHome check fails.
        return safeHome(level, player, floor.above()) ? Optional.of(floor.above()) : Optional.empty();
    }

    private static boolean dangerous(final BlockState state) {
        return state.is(BlockTags.FIRE) || state.is(Blocks.MAGMA_BLOCK) || state.is(Blocks.CAMPFIRE)
                || state.is(Blocks.SOUL_CAMPFIRE) || state.is(Blocks.CACTUS) || state.is(Blocks.SWEET_BERRY_BUSH)
                || state.is(Blocks.WITHER_ROSE) || state.is(Blocks.POWDER_SNOW);
    }
}
