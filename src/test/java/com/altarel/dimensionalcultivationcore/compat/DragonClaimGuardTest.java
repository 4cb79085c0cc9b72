/*
 * Checks that dragon block breaking keeps to FTB Chunks claims. start() posts the server
 * about-to-start event, makes a level, claims the chunk holding CLAIMED and places stone at both
 * positions; the tests then break blocks through a dragon and through a block-launch explosion.
 * CLAIMED at x 1 lies in chunk 0, while FREE at x 40 lies in chunk 2 (40 >> 4), outside the claim.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.util.BlockLaunchExplosion;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DragonClaimGuardTest {
    private static final BlockPos CLAIMED = new BlockPos(1, 64, 1);
    private static final BlockPos FREE = new BlockPos(40, 64, 1);

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    private static ServerLevel start() {
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        FTBChunksAPI.api().getManager().claim(new ChunkDimPos(level, CLAIMED));
        place(level);
        return level;
    }

    private static void place(ServerLevel level) {
        // Stone at both spots, so a break shows up as air and a refusal as stone.
        level.setBlockAndUpdate(CLAIMED, Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(FREE, Blocks.STONE.defaultBlockState());
    }

    private static void assertBlocks(ServerLevel level, Block claimed, Block free) {
        assertEquals(claimed, level.getBlockState(CLAIMED).getBlock());
        assertEquals(free, level.getBlockState(FREE).getBlock());
    }

    @Test
    void dragonsLeaveClaimedBlocksAndBreakUnclaimedOnes() {
        ServerLevel level = start();
        EntityDragonBase dragon = IceAndFire.FIRE_DRAGON.get().create(level);
        // The dragon's break on the claimed block is refused, while the unclaimed one turns to
        // air.
        dragon.breakBlock(CLAIMED);
        dragon.breakBlock(FREE);
        assertBlocks(level, Blocks.STONE, Blocks.AIR);
        // FREE was broken above, so both blocks are stone again before the explosion.
        place(level);
        // An explosion with the dragon as source also spares the claimed block.
        new BlockLaunchExplosion(level, dragon, 1, 64, 1, 4.0F, List.of(CLAIMED, FREE)).finalizeExplosion(true);
        assertBlocks(level, Blocks.STONE, Blocks.AIR);
    }

    @Test
    void otherExplosionsAbsentFtbChunksAndUnloadedClaimsFollowTheirRules() {
        ServerLevel level = start();
        // With no source entity, the explosion breaks both blocks, claim or not.
        new BlockLaunchExplosion(level, null, 1, 64, 1, 4.0F, List.of(CLAIMED, FREE)).finalizeExplosion(true);
        assertBlocks(level, Blocks.AIR, Blocks.AIR);

        place(level);
        EntityDragonBase dragon = IceAndFire.ICE_DRAGON.get().create(level);
        // With ftbchunks marked as not loaded the claim is ignored; finally restores the flag so a
        // failure here can't leak into other tests.
        ModList.get().setLoaded("ftbchunks", false);
        try {
            dragon.breakBlock(CLAIMED);
        } finally {
            ModList.get().setLoaded("ftbchunks", true);
        }
        assertEquals(Blocks.AIR, level.getBlockState(CLAIMED).getBlock());

        // After the server stopped event, the dragon's break leaves even the unclaimed block as
        // stone.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(level.getServer()));
        dragon.breakBlock(FREE);
        assertEquals(Blocks.STONE, level.getBlockState(FREE).getBlock());
    }
}
