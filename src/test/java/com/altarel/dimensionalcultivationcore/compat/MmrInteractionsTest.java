/*
 * Checks that using certain items on MMR blocks skips the block's own interaction so the item's
 * own use can run. A "time in a bottle" item on the controller, and two dominion wands on an Ars
 * Nouveau source hatch, each get SKIP_DEFAULT_BLOCK_INTERACTION. A plain stick still gets SUCCESS
 * from both blocks. The test also checks that a right-click block event at the hatch is not
 * cancelled.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.hollingsworth.arsnouveau.common.items.DominionWand;
import com.mojang.authlib.GameProfile;
import es.degrassi.mmreborn.ars.common.block.BlockSourceHatch;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MmrInteractionsTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * Registers the item under the given id and returns a one-item stack. Plain Item instances
     * registered under the bottle and advanced wand ids get the same result as the real dominion
     * wand, which shows the blocks go by the registry id.
     */
    private static ItemStack item(String id, Item item) {
        return new ItemStack(Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), item));
    }

    @Test
    void bottleAndWandsReachTheirOwnUseOnMachineBlocks() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Mage"));
        BlockPos pos = new BlockPos(1, 64, 1);
        ItemStack bottle = item("tiab:time_in_a_bottle", new Item(new Item.Properties()));
        ItemStack stick = new ItemStack(Items.STICK);
        var controller = BlockRegistration.CONTROLLER.get();
        // Under vanilla rules, SKIP_DEFAULT_BLOCK_INTERACTION lets the held item's own useOn run
        // instead of the block's action.
        assertEquals(ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION,
                controller.useItemOn(bottle, controller.defaultBlockState(), level, pos, player, InteractionHand.MAIN_HAND, null));
        // An item the controller does not single out still goes through the block's normal use and
        // returns SUCCESS.
        assertEquals(ItemInteractionResult.SUCCESS,
                controller.useItemOn(stick, controller.defaultBlockState(), level, pos, player, InteractionHand.MAIN_HAND, null));

        BlockSourceHatch hatch = new BlockSourceHatch();
        // The hatch replaces whatever is at pos, because useItemOn is called with the hatch's own
        // default state.
        level.setBlock(pos, hatch.defaultBlockState(), 3);
        for (ItemStack wand : new ItemStack[] {item("ars_nouveau:dominion_wand", new DominionWand()),
                item("ars_additions:advanced_dominion_wand", new Item(new Item.Properties()))}) {
            assertEquals(ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION,
                    hatch.useItemOn(wand, hatch.defaultBlockState(), level, pos, player, InteractionHand.MAIN_HAND, null));
        }
        assertEquals(ItemInteractionResult.SUCCESS,
                hatch.useItemOn(stick, hatch.defaultBlockState(), level, pos, player, InteractionHand.MAIN_HAND, null));
        // The event at the hatch, with a null face, must not be cancelled, so the pack's handlers
        // leave the click to continue.
        assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, null)).isCanceled());
    }
}
