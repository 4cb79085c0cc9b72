// Stand-in for the game's start: boots the mod under the mixin launcher, makes a server with an overworld,
// a Lost City level and one player, runs some ticks and checks that every mixin applied.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

public final class StandInGame {
    public static final ResourceKey<Level> LOST_CITY =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("lostcities:lostcity"));

    private StandInGame() {
    }

    public static void main(String[] args) {
        StandInLoader.boot();
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD);
        new ServerLevel(server, LOST_CITY);
        ServerPlayer player = new ServerPlayer(server, overworld, new GameProfile(UUID.randomUUID(), "Dev"));
        server.getPlayerList().placeNewPlayer(player);
        for (int i = 0; i < 20; i++) {
            server.tickServer(() -> true);
            Minecraft.getInstance().tick();
        }
        server.stopServer();
        List<String> failures = MixinLauncher.audit();
        if (!failures.isEmpty()) {
            failures.forEach(failure -> System.out.println("Mixin failed to apply: " + failure));
            System.exit(1);
        }
        System.out.println("Stand-in game ran " + server.getTickCount() + " server and client ticks; every mixin applied.");
    }
}
