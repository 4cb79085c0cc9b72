// Stand-in for Minecraft's Level: holds chunks (block states, block entities, structure starts) and entities in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /**
     * Always the empty registry access here, whereas Minecraft's level gives the server's full
     * registries.
     */
    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * Fixed at NORMAL in this stub; Minecraft reads the world's difficulty setting.
     */
    public Difficulty getDifficulty() {
        return Difficulty.NORMAL;
    }

    /**
     * Passes zero inhabited time and moon brightness, where Minecraft uses the chunk's and the
     * moon phase.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(getDifficulty(), getDayTime(), 0L, 0.0F);
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * Fixed at the overworld's limits for every dimension, unlike Minecraft, which reads the
     * dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    // ---- chunks and blocks

    /** The chunk at these chunk coordinates, loading (creating) it first; a new server chunk posts ChunkEvent.Load. */
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        // Every chunk made here is posted as newly generated, unlike Minecraft, which tells loaded
        // chunks from new ones.
        long key = ChunkPos.asLong(chunkX, chunkZ);
        LevelChunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(chunkX, chunkZ));
            chunks.put(key, chunk);
            if (!isClientSide) {
                NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, true));
            }
        }
        return chunk;
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public boolean hasChunk(int chunkX, int chunkZ) {
        return chunks.containsKey(ChunkPos.asLong(chunkX, chunkZ));
    }

    private LevelChunk loadedChunk(BlockPos pos) {
        return chunks.get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
    }

    /** The state at a position; air where nothing was set or the chunk is not loaded. */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        // An unloaded chunk reads as air without loading it, unlike Minecraft's server level,
        // which loads it.
        LevelChunk chunk = loadedChunk(pos);
        return chunk == null ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and the call always succeeds: no neighbour updates, no build-height
        // check, and no false for an unchanged state, unlike Minecraft.
        getChunkAt(pos).setBlockState(pos, state, false);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        LevelChunk chunk = loadedChunk(pos);
        return chunk == null ? null : chunk.getBlockEntities().get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        getChunkAt(blockEntity.getBlockPos()).getBlockEntities().put(blockEntity.getBlockPos().immutable(), blockEntity);
    }

    /** Tells clients a block changed; there are no clients here. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    /** One above the highest block of the column that matches the heightmap type, or the minimum build height. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        LevelChunk chunk = chunks.get(ChunkPos.asLong(x >> 4, z >> 4));
        int height = getMinBuildHeight();
        if (chunk != null) {
            for (Map.Entry<BlockPos, BlockState> entry : chunk.getBlockStates().entrySet()) {
                BlockPos pos = entry.getKey();
                if (pos.getX() == x && pos.getZ() == z && pos.getY() + 1 > height && type.isOpaque().test(entry.getValue())) {
                    height = pos.getY() + 1;
                }
            }
        }
        return height;
    }

    // ---- entities

    /** Adds an entity unless an EntityJoinLevelEvent listener cancels it. */
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.getUUID())) {
            return false;
        }
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        entities.put(entity.getUUID(), entity);
        entity.onAddedToLevel();
        return true;
    }

    /** The entities of this level that have not been removed. */
    public Iterable<Entity> getAllEntities() {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (!entity.isRemoved()) {
                result.add(entity);
            }
        }
        return result;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        getEntities(EntityTypeTest.forClass(type), area, filter, result, Integer.MAX_VALUE);
        return result;
    }

    public <T extends Entity> void getEntities(EntityTypeTest<Entity, T> test, AABB area, Predicate<? super T> filter,
            List<? super T> output, int maxResults) {
        for (Entity entity : getAllEntities()) {
            T cast = test.tryCast(entity);
            if (cast != null && entity.getBoundingBox().intersects(area) && filter.test(cast)) {
                output.add(cast);
                if (output.size() >= maxResults) {
                    return;
                }
            }
        }
    }

    public List<? extends Player> players() {
        List<Player> result = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof Player player) {
                result.add(player);
            }
        }
        return result;
    }

    /** The nearest living, non-spectator player within the distance (any distance when negative). */
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : players()) {
            double d = player.distanceToSqr(entity.getX(), entity.getY(), entity.getZ());
            if (!player.isSpectator() && player.isAlive() && (distance < 0.0 || d < distance * distance) && d < best) {
                nearest = player;
                best = d;
            }
        }
        return nearest;
    }

    /** True when no colliding block lies in the entity's bounding box. */
    public boolean noCollision(Entity entity) {
        return noCollision(entity.getBoundingBox());
    }

    /** Breaks the block; a server level posts BlockDropsEvent for its drop (the block's item) and adds the drops left. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (dropBlock && this instanceof net.minecraft.server.level.ServerLevel server) {
            // The only drop is the block's own item, not what its loot table gives in Minecraft.
            List<net.minecraft.world.entity.item.ItemEntity> drops = new ArrayList<>(List.of(new net.minecraft.world.entity.item.ItemEntity(
                    this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new net.minecraft.world.item.ItemStack(state.getBlock()))));
            if (!NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockDropsEvent(server, pos, state, getBlockEntity(pos),
                    drops, null, net.minecraft.world.item.ItemStack.EMPTY)).isCanceled()) {
                drops.forEach(this::addFreshEntity);
            }
        }
        // Always air here, where Minecraft leaves the broken block's fluid and plays break
        // effects.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public BlockPos getSharedSpawnPos() {
        return BlockPos.ZERO;
    }

    public int getSeaLevel() {
        return 63;
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
    }

    /** Whether the player may change blocks here; a plain level protects nothing. */
    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    public void removeBlockEntity(BlockPos pos) {
        LevelChunk chunk = loadedChunk(pos);
        if (chunk != null) {
            chunk.getBlockEntities().remove(pos);
        }
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> true);
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean hasChunkAt(BlockPos pos) {
        return hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /** True when no colliding block lies in the box. */
    public boolean noCollision(AABB box) {
        // Only blocks count, and any non-empty collision shape in a cell the box touches counts
        // even where the box misses it; Minecraft also tests colliding entities.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos((int) Math.floor(box.minX), (int) Math.floor(box.minY), (int) Math.floor(box.minZ)),
                new BlockPos((int) Math.ceil(box.maxX) - 1, (int) Math.ceil(box.maxY) - 1, (int) Math.ceil(box.maxZ) - 1))) {
            if (!getBlockState(pos).getCollisionShape(this, pos).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The entity is ignored here; Minecraft uses it for entity and world-border collisions.
     */
    public boolean noCollision(Entity entity, AABB box) {
        return noCollision(box);
    }
}
