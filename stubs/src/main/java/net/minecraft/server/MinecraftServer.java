// Stand-in for Minecraft's MinecraftServer: holds the levels, the player list, game rules and the tick count.
package net.minecraft.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.tags.TagLoader;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final GameRules gameRules = new GameRules();
    /**
     * Only the structure and damage type registries are held here, unlike Minecraft's server,
     * which holds many more.
     */
    private final RegistryAccess.Frozen registryAccess =
            new RegistryAccess.ImmutableRegistryAccess(List.of(new MappedRegistry<>(Registries.STRUCTURE),
                    new MappedRegistry<>(Registries.DAMAGE_TYPE)));
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    public MinecraftServer() {
        Bootstrap.bootStrap();
        // Tags are read from the class path here, unlike Minecraft, which loads them from the data
        // packs.
        TagLoader.loadTags();
    }

    /** Called by the ServerLevel constructor. */
    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return Collections.unmodifiableCollection(levels.values());
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** One server tick: ServerTickEvent.Pre, every level's tick, ServerTickEvent.Post. */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
        tickCount++;
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.tick(hasTimeLeft);
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
    }

    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }

    private final RecipeManager recipeManager = new RecipeManager();

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    private final Thread serverThread = Thread.currentThread();

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }
}
