// Stand-in for NeoForge's BlockCapability: a named capability of blocks, holding the providers registered for it.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    private static final Map<ResourceLocation, BlockCapability<?, ?>> CAPABILITIES = new ConcurrentHashMap<>();

    private final Map<Block, List<IBlockCapabilityProvider<T, C>>> blockProviders = new HashMap<>();
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> blockEntityProviders = new HashMap<>();

    private BlockCapability() {
    }

    /** The capability of this name, the same object on every call. */
    @SuppressWarnings("unchecked")
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        // The stub ignores typeClass and contextClass and keeps only the name, while NeoForge's
        // capabilities record both classes.
        return (BlockCapability<T, C>) CAPABILITIES.computeIfAbsent(name, ignored -> new BlockCapability<>());
    }

    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Direction.class);
    }

    synchronized void addBlockProvider(Block block, IBlockCapabilityProvider<T, C> provider) {
        blockProviders.computeIfAbsent(block, ignored -> new ArrayList<>()).add(provider);
    }

    synchronized void addBlockEntityProvider(BlockEntityType<?> type, ICapabilityProvider<BlockEntity, C, T> provider) {
        blockEntityProviders.computeIfAbsent(type, ignored -> new ArrayList<>()).add(provider);
    }

    /** The first non-null answer of the providers for the block, then for the block entity's type. */
    public synchronized T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        // A null state is not read from the level here and fails at getBlock, and a null block
        // entity skips the block-entity providers; NeoForge looks both up from the level.
        for (IBlockCapabilityProvider<T, C> provider : blockProviders.getOrDefault(state.getBlock(), List.of())) {
            T result = provider.getCapability(level, pos, state, blockEntity, context);
            if (result != null) {
                return result;
            }
        }
        if (blockEntity != null) {
            for (ICapabilityProvider<BlockEntity, C, T> provider : blockEntityProviders.getOrDefault(blockEntity.getType(), List.of())) {
                T result = provider.getCapability(blockEntity, context);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
