// Stand-in for Eternal Cultivation's SourceLedger: the Source Lotus rate per tier and one account per player of a server.
package com.altarel.eternalcultivation.source;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;

public final class SourceLedger {
    private static final int[] RATES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private static final Map<MinecraftServer, SourceLedger> LEDGERS = new WeakHashMap<>();
    private final Map<UUID, Account> accounts = new HashMap<>();

    public static SourceLedger get(MinecraftServer server) {
        return LEDGERS.computeIfAbsent(server, s -> new SourceLedger());
    }

    public static int rate(int tier) {
        return RATES[tier];
    }

    public Account account(UUID player) {
        return accounts.computeIfAbsent(player, id -> new Account());
    }

    public boolean debit(Account account, int amount) {
        if (account.balance < amount) {
            return false;
        }
        account.balance -= amount;
        return true;
    }

    public static final class Account {
        public int balance;
        public int chapter;
    }
}
