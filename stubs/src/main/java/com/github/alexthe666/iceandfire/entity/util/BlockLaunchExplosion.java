// Stand-in for Ice and Fire's BlockLaunchExplosion: an explosion that launches the blocks it destroys.
package com.github.alexthe666.iceandfire.entity.util;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class BlockLaunchExplosion extends Explosion {
    private final Level world;
    private final Entity entity;

    public BlockLaunchExplosion(Level world, Entity entity, double x, double y, double z, float size, List<BlockPos> toBlow) {
        super(world, entity, x, y, z, size, toBlow);
        this.world = world;
        this.entity = entity;
    }

    // Each destroyed block leaves its place (the launched block is not rebuilt).
    public void finalizeExplosion(boolean spawnParticles) {
        for (BlockPos pos : getToBlow()) {
            world.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
    }
}
