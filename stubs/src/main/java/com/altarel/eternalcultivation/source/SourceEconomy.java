// Stand-in for Eternal Cultivation's SourceEconomy: accounts, chapters, lotus owners and lotus output.
package com.altarel.eternalcultivation.source;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.util.FakePlayer;

public final class SourceEconomy {
    public static final Map<BlockPos, UUID> LOTUS_OWNERS = new HashMap<>();

    private SourceEconomy() {
    }

    public static boolean player(ServerPlayer player) {
        return !(player instanceof FakePlayer);
    }

    public static SourceLedger.Account account(ServerPlayer player) {
        return SourceLedger.get(player.server).account(player.getUUID());
    }

    public static int balance(ServerPlayer player) {
        return account(player).balance;
    }

    public static int chapter(ServerPlayer player) {
        return account(player).chapter;
    }

    public static void notice(ServerPlayer player, String text) {
        player.displayClientMessage(Component.literal(text), false);
    }

    public static boolean fits(ServerPlayer player, ItemStack stack) {
        return player.getInventory().items.stream().anyMatch(held -> held.isEmpty()
                || ItemStack.isSameItemSameComponents(held, stack) && held.getCount() + stack.getCount() <= held.getMaxStackSize());
    }

    public static boolean canAccelerate(ServerPlayer player, BlockPos pos) {
        return player.getUUID().equals(LOTUS_OWNERS.get(pos));
    }

    /** The lotus at pos yields its tier's rate, times the given rate, to its owner's account. */
    public static boolean accelerate(ServerLevel level, BlockPos pos, int rate) {
        UUID owner = LOTUS_OWNERS.get(pos);
        if (owner == null || !(level.getBlockState(pos).getBlock() instanceof SourceContent.LotusBlock lotus)) {
            return false;
        }
        SourceLedger.get(level.getServer()).account(owner).balance += rate * SourceLedger.rate(lotus.tier);
        return true;
    }
}
