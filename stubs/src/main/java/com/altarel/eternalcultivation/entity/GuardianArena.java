// Stand-in for Eternal Cultivation's GuardianArena: only what this mod calls (which players are in an active encounter).
package com.altarel.eternalcultivation.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class GuardianArena {
    public static final Set<UUID> LOCKED = new HashSet<>();

    private GuardianArena() {
    }

    public static boolean locked(ServerPlayer player) {
        return LOCKED.contains(player.getUUID());
    }
}
