/*
 * Covers source casket prices, lotus rates, and the tiab time bottle working on a source lotus:
 * the bottle starts an accelerator only on a lotus owned by the user, and each tick of that
 * accelerator pays the owner its time rate times the lotus rate. Ownership lives in the static
 * LOTUS_OWNERS map keyed by position, so each test uses its own positions, while the level is an
 * instance field and is new for each test.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.eternalcultivation.source.SourceCaskets;
import com.altarel.eternalcultivation.source.SourceContent;
import com.altarel.eternalcultivation.source.SourceEconomy;
import com.altarel.eternalcultivation.source.SourceLedger;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mangorage.tiab.common.entities.TimeAcceleratorEntity;
import org.mangorage.tiab.common.items.TiabItem;

class SourcePricesTest {
    static Block lotus;
    final ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("eternal_cultivation", "source_lotus_2");
        // Reuses an already registered lotus instead of registering the id twice; the 2 given to
        // LotusBlock matches rate(2), 4 << 2 = 16, used in the payouts below.
        lotus = BuiltInRegistries.BLOCK.getOptional(id).orElseGet(() -> Registry.register(BuiltInRegistries.BLOCK, id,
                new SourceContent.LotusBlock(2, Block.Properties.of())));
    }

    @Test
    void casketPricesLotusRatesAndTheTimeBottleOnALotus() {
        // The first two casket tiers cost 18 and 81.
        assertEquals(18, SourceCaskets.TIERS.get(0).price());
        assertEquals(81, SourceCaskets.TIERS.get(1).price());
        // Each rate doubles the previous one: tier 0 pays 4, tier 2 pays 16, tier 9 pays 2048.
        assertEquals(IntStream.range(0, 10).map(tier -> 4 << tier).boxed().toList(),
                IntStream.range(0, 10).map(SourceLedger::rate).boxed().toList());

        ServerPlayer owner = player();
        BlockPos pos = new BlockPos(3, 64, 3);
        level.setBlockAndUpdate(pos, lotus.defaultBlockState());
        SourceEconomy.LOTUS_OWNERS.put(pos, owner.getUUID());

        // CONSUME means the bottle spawned an accelerator, which is then found inside the chunk
        // sized box around the lotus.
        assertEquals(InteractionResult.CONSUME, bottle(owner, pos));
        TimeAcceleratorEntity accelerator = level.getEntitiesOfClass(TimeAcceleratorEntity.class,
                new AABB(0, 0, 0, 16, 128, 16), e -> true).getFirst();
        int remaining = accelerator.getRemainingTime();
        level.tick(() -> true);
        // One level tick pays time rate times 16 and takes one tick off the accelerator's
        // remaining time.
        assertEquals(accelerator.getTimeRate() * (4 << 2), SourceEconomy.balance(owner));
        assertEquals(remaining - 1, accelerator.getRemainingTime());
    }

    @Test
    void theBottleOnALotusNeedsItsOwnerAndOnOtherBlocksKeepsItsOwnCheck() {
        BlockPos pos = new BlockPos(5, 64, 5);
        level.setBlockAndUpdate(pos, lotus.defaultBlockState());
        level.setBlockAndUpdate(pos.offset(1, 0, 0), Blocks.STONE.defaultBlockState());
        ServerPlayer owner = player();
        SourceEconomy.LOTUS_OWNERS.put(pos, owner.getUUID());

        // A player other than the recorded owner is refused on the lotus.
        assertEquals(InteractionResult.FAIL, bottle(player(), pos));
        // On stone the bottle keeps its own check, which refuses here.
        assertEquals(InteractionResult.FAIL, bottle(owner, pos.offset(1, 0, 0)));
    }

    @Test
    void anAcceleratorOnALotusStopsWhenTimeRunsOutTheLotusIsBlockedOrRefuses() {
        ServerPlayer owner = player();
        BlockPos owned = new BlockPos(7, 64, 7);
        BlockPos unowned = new BlockPos(9, 64, 7);
        level.setBlockAndUpdate(owned, lotus.defaultBlockState());
        level.setBlockAndUpdate(unowned, lotus.defaultBlockState());
        SourceEconomy.LOTUS_OWNERS.put(owned, owner.getUUID());

        // Rate 3 for 2 ticks on the owned lotus, and rate 3 for 5 ticks on a lotus with no owner.
        TimeAcceleratorEntity twoTicks = accelerator(level, owned, 2);
        TimeAcceleratorEntity refused = accelerator(level, unowned, 5);
        level.tick(() -> true);
        assertFalse(twoTicks.isRemoved());
        // The accelerator on the unowned lotus is removed after the first tick, while the owned
        // one lasts until its time runs out on the second.
        assertTrue(refused.isRemoved());
        level.tick(() -> true);
        assertTrue(twoTicks.isRemoved());
        // Two ticks at rate 3 on a rate 16 lotus pay 2 * 3 * 16 = 96.
        assertEquals(2 * 3 * (4 << 2), SourceEconomy.balance(owner));

        TagKey<Block> blocked = TagKey.create(Registries.BLOCK, ResourceLocation.parse("tiab:un_acceleratable"));
        // With the lotus in the un_acceleratable tag a new accelerator stops after one tick and
        // pays nothing, so the balance stays 96.
        BuiltInRegistries.BLOCK.tagIds(blocked).add(BuiltInRegistries.BLOCK.getKey(lotus));
        try {
            TimeAcceleratorEntity stopped = accelerator(level, owned, 5);
            level.tick(() -> true);
            assertTrue(stopped.isRemoved());
            assertEquals(2 * 3 * (4 << 2), SourceEconomy.balance(owner));
        } finally {
            // Clears the whole tag so it cannot carry into other tests.
            BuiltInRegistries.BLOCK.tagIds(blocked).clear();
        }
    }

    /**
     * Spawns an accelerator directly at pos with time rate 3 and the given remaining time,
     * skipping the bottle's checks.
     */
    static TimeAcceleratorEntity accelerator(ServerLevel level, BlockPos pos, int time) {
        TimeAcceleratorEntity entity = new TimeAcceleratorEntity(level, pos, 3, time);
        level.addFreshEntity(entity);
        return entity;
    }

    ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Lotus"));
        level.addNewPlayer(player);
        return player;
    }

    /**
     * Uses a new bottle item on the top face of the block at pos, with the hit at the block
     * centre.
     */
    static InteractionResult bottle(ServerPlayer player, BlockPos pos) {
        return new TiabItem(new Item.Properties()).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
    }
}
