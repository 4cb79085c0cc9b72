// Stand-in for Minecraft's ServerLevel: a level of a server, with its chunk source, saved data and tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.minecraft.world.item.crafting.RecipeManager;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final DimensionDataStorage dataStorage;

    /** Makes the level and adds it to the server. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.chunkSource = new ServerChunkCache(chunks);
        this.dataStorage = new DimensionDataStorage(server.registryAccess());
        server.addLevel(this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public Difficulty getDifficulty() {
        return server.getDifficulty();
    }

    @Override
    public GameRules getGameRules() {
        return server.getGameRules();
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> result = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) {
                result.add(player);
            }
        }
        return result;
    }

    /**
     * True whenever the chunk is held, unlike Minecraft, which tracks entity loading apart from
     * chunk loading.
     */
    public boolean areEntitiesLoaded(long chunkPos) {
        return hasChunk(ChunkPos.getX(chunkPos), ChunkPos.getZ(chunkPos));
    }

    /** Adds a player unless an EntityJoinLevelEvent listener cancels it. */
    public void addNewPlayer(ServerPlayer player) {
        if (!NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, this)).isCanceled()) {
            entities.put(player.getUUID(), player);
        }
    }

    /** One level tick: time advances, then each entity ticks between EntityTickEvent.Pre and Post. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        // Day time advances on each tick here, unlike Minecraft, where it advances only while the
        // daylight cycle game rule is on.
        dayTime++;
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved() || NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) {
                continue;
            }
            entity.tickCount++;
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
    }

    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    public void removePlayerImmediately(ServerPlayer player) {
        entities.remove(player.getUUID());
    }
}
