/*
 * Tests three logistics network paths. Combined-handler insertion must honour a per-slot allow
 * mask across both handlers and change nothing when simulating. The clipboard wrench handler must
 * act for a node's owner and refuse other players with a message, and node sync data must hold
 * only the node's own fields.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.omnitools.omniTools.api.WrenchContext;
import com.omnitools.omniTools.compat.logisticsnetworks.LogisticsNetworksClipboardWrenchHandler;
import com.omnitools.omniTools.compat.logisticsnetworks.LogisticsNetworksCompatUtil;
import com.omnitools.omniTools.core.ToolMode;
import java.util.UUID;
import me.almana.logisticsnetworks.entity.LogisticsNodeEntity;
import me.almana.logisticsnetworks.logic.TransferCapabilityCache.CombinedItemHandler;
import me.almana.logisticsnetworks.logic.TransferEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LogisticsTransferTest {
    private static final BlockPos NODE = new BlockPos(3, 64, 3);

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @Test
    void combinedInsertionGoesSideBySideThroughAllowedSlotsAndSimulateChangesNothing() {
        ItemStackHandler first = new ItemStackHandler(2);
        ItemStackHandler second = new ItemStackHandler(2);
        CombinedItemHandler combined = new CombinedItemHandler(first, second);
        // Indexes run across the combined handler: 0–1 are first's slots and 2–3 are second's, so
        // only slot 1 of each handler may receive items.
        boolean[] allowed = {false, true, false, true};

        // Simulating 200 ingots fills the two allowed slots at 64 each, leaving 200 − 128 = 72,
        // and writes nothing into either handler.
        ItemStack simulated = TransferEngine.insertItemWithAllowedSlots(combined, null, new ItemStack(Items.IRON_INGOT, 200), true, allowed);
        assertEquals(200 - 2 * 64, simulated.getCount());
        assertTrue(first.getStackInSlot(1).isEmpty() && second.getStackInSlot(1).isEmpty());

        // A real insert of 70 puts 64 into first's slot 1 and the remaining 6 into second's slot
        // 1, leaving nothing over and the disallowed slots empty.
        ItemStack left = TransferEngine.insertItemWithAllowedSlots(combined, null, new ItemStack(Items.IRON_INGOT, 70), false, allowed);
        assertTrue(left.isEmpty());
        assertEquals(64, first.getStackInSlot(1).getCount());
        assertEquals(6, second.getStackInSlot(1).getCount());
        assertTrue(first.getStackInSlot(0).isEmpty() && second.getStackInSlot(0).isEmpty());
    }

    @Test
    void aForeignPlayersNodeRefusesTheClipboardAndTheOwnersDoesNot() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        ServerPlayer owner = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Owner"));
        ServerPlayer stranger = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Stranger"));
        // The stranger's node sits one block east of NODE and the owner's node sits at NODE, so
        // both contexts below target the owner's node.
        level.addFreshEntity(new LogisticsNodeEntity(level, NODE.offset(1, 0, 0), stranger.getUUID()));
        level.addFreshEntity(new LogisticsNodeEntity(level, NODE, owner.getUUID()));
        LogisticsNetworksClipboardWrenchHandler handler = new LogisticsNetworksClipboardWrenchHandler();

        // The owner gets SUCCESS with no chat message; the stranger gets CONSUME plus the
        // not_owner message key.
        assertEquals(InteractionResult.SUCCESS, handler.handle(new WrenchContext(level, owner, NODE, Direction.UP, ItemStack.EMPTY, ToolMode.LINK)));
        assertTrue(owner.shownMessages.isEmpty());
        assertEquals(InteractionResult.CONSUME, handler.handle(new WrenchContext(level, stranger, NODE, Direction.UP, ItemStack.EMPTY, ToolMode.LINK)));
        assertEquals("message.logisticsnetworks.not_owner", stranger.shownMessages.getFirst().getString());
    }

    @Test
    void nodeSyncIsWrittenByTheNodesOwnSync() {
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        LogisticsNodeEntity node = new LogisticsNodeEntity(level, NODE, UUID.randomUUID());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The buffer must hold exactly the node's UUID followed by a varint 0, with nothing left
        // to read.
        LogisticsNetworksCompatUtil.writeNodeSyncData(buf, node, level.registryAccess());
        assertEquals(node.getUUID(), buf.readUUID());
        assertEquals(0, buf.readVarInt());
        assertFalse(buf.isReadable());
    }
}
