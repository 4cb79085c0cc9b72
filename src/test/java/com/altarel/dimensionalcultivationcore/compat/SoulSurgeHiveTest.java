/*
 * Tests the soul surge speeding up bees inside an advanced beehive that sits next to it. During
 * boot a plain block is registered under the Productive Bees hive id and added to the advanced
 * beehive tag, so it counts as such a hive; each test places that hive south of a north facing
 * surge, stores bees in it and calls the surge's server tick by hand. Block tags are static, so a
 * test that adds one removes it again in a finally block.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.buuz135.industrialforegoingsouls.block.tile.SoulSurgeBlockEntity;
import com.buuz135.industrialforegoingsouls.tag.SoulTags;
import com.hrznstudio.titanium.block.RotatableBlock;
import cy.jdkdigital.productivebees.common.block.entity.AdvancedBeehiveBlockEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity.Occupant;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoulSurgeHiveTest {
    private static final ResourceLocation HIVE_ID = ResourceLocation.parse("productivebees:advanced_oak_beehive");
    private static Block hive;
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
    private final BlockPos surgePos = new BlockPos(0, 64, 0);
    /**
     * The block entity is built with no state; its facing reaches it through surgeState, which
     * each tick passes in.
     */
    private final SoulSurgeBlockEntity surge = new SoulSurgeBlockEntity(surgePos, null);
    /**
     * Facing north with the hive at the south neighbour puts the hive on the side opposite the
     * facing.
     */
    private final BlockState surgeState = new RotatableBlock(BlockBehaviour.Properties.of()).defaultBlockState()
            .setValue(RotatableBlock.FACING_ALL, Direction.NORTH);

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        // The tag id added on the next line makes this block count as an advanced beehive.
        hive = Registry.register(BuiltInRegistries.BLOCK, HIVE_ID, new Block(BlockBehaviour.Properties.of()));
        BuiltInRegistries.BLOCK.tagIds(TagKey.create(Registries.BLOCK, ResourceLocation.parse("productivebees:advanced_beehives"))).add(HIVE_ID);
    }

    /**
     * Places the hive block and its entity one block south, stores the bees in the given order,
     * and gives the surge 5 units of running time.
     */
    private AdvancedBeehiveBlockEntity hiveBehindSurge(Occupant... bees) {
        BlockPos pos = surgePos.relative(Direction.SOUTH);
        level.setBlock(pos, hive.defaultBlockState(), 3);
        AdvancedBeehiveBlockEntity entity = new AdvancedBeehiveBlockEntity(pos, hive.defaultBlockState());
        level.setBlockEntity(entity);
        for (Occupant bee : bees) {
            entity.storeBee(bee);
        }
        surge.setTickingTime(5);
        return entity;
    }

    private void tick() {
        surge.serverTick(level, surgePos, surgeState, surge);
    }

    @Test
    void soulSurgeAgesAdvancedHiveBeesOncePerGameTick() {
        // Each occupant is given as its ticks already spent in the hive and a second value of
        // 2400.
        AdvancedBeehiveBlockEntity entity = hiveBehindSurge(new Occupant(0, 2400), new Occupant(2849, 2400), new Occupant(2900, 2400));
        tick();
        // The first call spends one unit of the surge's time, 5 to 4.
        assertEquals(4, surge.getTickingTime());
        tick();
        // Two calls within one game tick amount to one aging step: the first bee goes from 0 to 4,
        // the bee at 2849 ends at 2851 and the one at 2900 is left as it was.
        assertEquals(List.of(new Occupant(4, 2400), new Occupant(2851, 2400), new Occupant(2900, 2400)), entity.getBees());
        // Advancing the server moves the game time on, so the next call ages again: 4 plus 4 gives
        // 8.
        server.tickServer(() -> true);
        tick();
        assertEquals(8, entity.getBees().getFirst().ticksInHive());
    }

    @Test
    void hiveThatMayNotBeAcceleratedKeepsItsClocksAndTheSurgeItsTime() {
        TagKey<Block> forge = SoulTags.Blocks.FORGE_CANT_ACCELERATE;
        // Tagging the hive as not acceleratable must stop both the aging and the spending of surge
        // time.
        BuiltInRegistries.BLOCK.tagIds(forge).add(HIVE_ID);
        try {
            AdvancedBeehiveBlockEntity entity = hiveBehindSurge(new Occupant(0, 2400));
            tick();
            assertEquals(0, entity.getBees().getFirst().ticksInHive());
            assertEquals(5, surge.getTickingTime());
        } finally {
            // Removing the id again keeps this tag from reaching the other test, since the
            // registry is shared.
            BuiltInRegistries.BLOCK.tagIds(forge).remove(HIVE_ID);
        }
    }
}
