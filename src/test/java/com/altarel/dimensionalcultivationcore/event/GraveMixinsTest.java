/*
 * Checks the behaviour added to the gravestone block. A grave cannot be pushed by pistons, and a
 * `FakePlayer` can neither break it nor take its items. A real player gets the items by walking
 * into the grave or breaking it. `grave()` places the block at `POS` with a fresh tile entity
 * holding one stick in slot 0, so each call resets the grave. The tests then check where the stick
 * ends up.
 */
package com.altarel.dimensionalcultivationcore.event;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import de.maxhenkel.gravestone.GravestoneMod;
import de.maxhenkel.gravestone.blocks.GraveStoneBlock;
import de.maxhenkel.gravestone.tileentity.GraveStoneTileEntity;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.util.FakePlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GraveMixinsTest {
    private static final BlockPos POS = new BlockPos(3, 64, 3);
    private static ServerLevel level;
    private static GraveStoneBlock block;
    private static BlockState state;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        block = GravestoneMod.GRAVESTONE.get();
        state = block.defaultBlockState();
    }

    /**
     * Replaces any block and tile entity already at `POS`, so earlier tests leave nothing behind.
     */
    private static GraveStoneTileEntity grave() {
        level.setBlockAndUpdate(POS, state);
        GraveStoneTileEntity grave = new GraveStoneTileEntity(POS, state);
        grave.getDeath().getMainInventory().set(0, new ItemStack(Items.STICK));
        level.setBlockEntity(grave);
        return grave;
    }

    private static ServerPlayer player(String name) {
        return new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), name));
    }

    @Test
    void graveIsKeptUntilAPlayerRecoversIt() {
        GraveStoneTileEntity grave = grave();
        // This clear leaves the stick in place, as asserted below. The second test shows the same
        // call emptying the grave when run inside `GraveProtection.recover`.
        grave.clearContent();
        assertFalse(PistonBaseBlock.isPushable(state, level, POS, Direction.UP, true, Direction.UP));
        FakePlayer machine = new FakePlayer(level, new GameProfile(UUID.randomUUID(), "Machine"));
        // The machine's break returns false and leaves the block. Walking in also gives it
        // nothing.
        assertFalse(block.onDestroyedByPlayer(state, level, POS, machine, true, level.getFluidState(POS)));
        block.entityInside(state, level, POS, machine);
        assertSame(state, level.getBlockState(POS));
        assertTrue(grave.getDeath().getMainInventory().getFirst().is(Items.STICK));
        assertTrue(machine.getInventory().isEmpty());

        ServerPlayer walker = player("Walker");
        // A real player walking in receives the stick in slot 0, and the grave's slot is emptied.
        block.entityInside(state, level, POS, walker);
        assertTrue(walker.getInventory().getItem(0).is(Items.STICK));
        assertTrue(grave.getDeath().getMainInventory().getFirst().isEmpty());

        // A fresh grave, broken by a real player, becomes air and hands over its stick.
        grave();
        ServerPlayer breaker = player("Breaker");
        assertTrue(block.onDestroyedByPlayer(state, level, POS, breaker, true, level.getFluidState(POS)));
        assertTrue(level.getBlockState(POS).isAir());
        assertTrue(breaker.getInventory().getItem(0).is(Items.STICK));
    }

    @Test
    void otherBlocksAndEntitiesAreLeftToTheGame() {
        // A cactus remains pushable, so the piston check applies only to graves.
        assertTrue(PistonBaseBlock.isPushable(Blocks.CACTUS.defaultBlockState(), level, POS, Direction.UP, true, Direction.UP));
        GraveStoneTileEntity grave = grave();
        // An item entity inside the grave takes nothing.
        block.entityInside(state, level, POS, new ItemEntity(level, 3, 64, 3, new ItemStack(Items.CACTUS)));
        assertTrue(grave.getDeath().getMainInventory().getFirst().is(Items.STICK));
        // The callback clears the grave, and this time the clear takes effect.
        GraveProtection.recover(level, POS, () -> {
            grave.clearContent();
            return null;
        });
        assertTrue(grave.getDeath().getMainInventory().getFirst().isEmpty());
    }
}
