/*
 * Checks autobuild of a machine structure around its controller, using a player's inventory as the
 * material source. boot records every block placement event and cancels the one at deny. site
 * builds a small cactus structure around a controller and gives the player 5 cactus. build runs
 * the placement and returns the newest chat message. The tests cover an obstructed site, a built
 * site placed floor first and charged, a refused placement that is rolled back and refunded, too
 * few materials, and a player too far away.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.PartialBlockState;
import es.degrassi.mmreborn.api.Pattern;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SafeAutobuildTest {
    private static final BlockPos ORIGIN = new BlockPos(4, 64, 4);
    private static final BlockIngredient CACTUS =
            new BlockIngredient(List.of(new PartialBlockState(Blocks.CACTUS.defaultBlockState())), false);
    /**
     * Positions of placement events in the order they fired; site clears the list before each
     * test.
     */
    private static final List<BlockPos> PLACED = new ArrayList<>();
    /**
     * The listener cancels placement at this position; null denies nothing.
     */
    private static BlockPos deny;
    private ServerLevel level;
    private ServerPlayer player;
    private DynamicMachine machine;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        // Added once for the class; every placement the autobuild attempts passes through this
        // listener.
        NeoForge.EVENT_BUS.addListener(BlockEvent.EntityPlaceEvent.class, event -> {
            PLACED.add(event.getPos());
            event.setCanceled(event.getPos().equals(deny));
        });
    }

    /** A controller whose machine is a wall block on a two-block floor, with air above the controller. */
    @BeforeEach
    void site() {
        PLACED.clear();
        deny = null;
        MinecraftServer server = new MinecraftServer();
        level = new ServerLevel(server, Level.OVERWORLD);
        // Offsets are relative to the controller at 4,64,4. The wall is at 5,64,4, the floor at
        // 5,63,4 and 4,63,4, and the required air at 4,65,4.
        machine = new DynamicMachine(ResourceLocation.parse("kubejs:test_machine"), new Structure(new Pattern(Map.of(
                new BlockPos(1, 0, 0), CACTUS, new BlockPos(1, -1, 0), CACTUS, new BlockPos(0, -1, 0), CACTUS,
                new BlockPos(0, 1, 0), BlockIngredient.AIR))));
        BlockState state = BlockRegistration.CONTROLLER.get().defaultBlockState();
        level.setBlock(ORIGIN, state, 3);
        MachineControllerEntity controller = new MachineControllerEntity(ORIGIN, state);
        controller.setFoundMachine(machine);
        level.setBlockEntity(controller);
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Builder"));
        // Two blocks away on x and z, close enough to build.
        player.setPos(ORIGIN.getX() + 2, ORIGIN.getY(), ORIGIN.getZ() + 2);
        player.getInventory().setItem(0, new ItemStack(Items.CACTUS, 5));
    }

    private String build() {
        // A successful build adds no message, as the first test shows, so this helper is used only
        // where a refusal message is expected.
        Structure.place(machine, ORIGIN, level, false, player, true);
        return player.systemMessages().getLast().getString();
    }

    @Test
    void obstructedSiteStopsAndAClearSiteIsBuiltFloorFirstAndCharged() {
        // Stone at the wall position 5,64,4 stops the build before anything is placed. The floor
        // stays empty and all 5 cactus remain.
        level.setBlock(ORIGIN.offset(1, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(build().startsWith("Autobuild stopped safely: clear the obstructing block at 5, 64, 4"));
        assertTrue(level.isEmptyBlock(ORIGIN.offset(0, -1, 0)));
        assertEquals(5, player.getInventory().getItem(0).getCount());

        level.setBlock(ORIGIN.offset(1, 0, 0), Blocks.AIR.defaultBlockState(), 3);
        // Called directly, because a successful build adds no message; the message count stays at
        // 1 below.
        Structure.place(machine, ORIGIN, level, false, player, true);
        // The two floor blocks are placed before the wall, and 3 cactus are charged (5 to 2).
        assertEquals(List.of(ORIGIN.offset(0, -1, 0), ORIGIN.offset(1, -1, 0), ORIGIN.offset(1, 0, 0)), PLACED);
        assertTrue(level.getBlockState(ORIGIN.offset(1, 0, 0)).is(Blocks.CACTUS));
        assertEquals(2, player.getInventory().getItem(0).getCount());
        assertEquals(1, player.systemMessages().size());
    }

    @Test
    void refusedPlacementIsRolledBackAndItsItemReturned() {
        // Cancels the second floor block at 5,63,4. The first floor block stays, the denied
        // position and the wall are left empty, and only one cactus is spent (5 to 4).
        deny = ORIGIN.offset(1, -1, 0);
        assertTrue(build().startsWith("Autobuild paused: placement was denied at 5, 63, 4"));
        assertTrue(level.getBlockState(ORIGIN.offset(0, -1, 0)).is(Blocks.CACTUS));
        assertTrue(level.isEmptyBlock(deny));
        assertTrue(level.isEmptyBlock(ORIGIN.offset(1, 0, 0)));
        assertEquals(4, player.getInventory().getItem(0).getCount());
    }

    @Test
    void autobuildRefusesWithoutMaterialsOrFromAfar() {
        // Two cactus cover only the two floor blocks, so the shortfall is reported at the wall,
        // 5,64,4. Nothing is placed or taken.
        player.getInventory().setItem(0, new ItemStack(Items.CACTUS, 2));
        assertTrue(build().startsWith("Autobuild stopped safely: not enough materials. Need block.minecraft.cactus at 5, 64, 4"));
        assertTrue(PLACED.isEmpty());
        assertEquals(2, player.getInventory().getItem(0).getCount());

        // Twenty blocks away on x, the build is refused outright with this exact message.
        player.setPos(ORIGIN.getX() + 20, ORIGIN.getY(), ORIGIN.getZ());
        assertEquals("Autobuild stopped safely: use the build button at a nearby machine controller. No blocks or items were changed.", build());

        // Stone where the pattern wants air above the controller is also an obstruction, reported
        // at 4,65,4. PLACED has stayed empty through all three refusals.
        level.setBlock(ORIGIN.offset(0, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        player.setPos(ORIGIN.getX(), ORIGIN.getY(), ORIGIN.getZ());
        assertTrue(build().startsWith("Autobuild stopped safely: clear the obstructing block at 4, 65, 4"));
        assertTrue(PLACED.isEmpty());
    }
}
