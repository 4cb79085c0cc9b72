// Stand-in for NeoForge's BlockDropsEvent: the items a broken block drops; listeners may change them.
package net.neoforged.neoforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.ICancellableEvent;

public class BlockDropsEvent extends BlockEvent implements ICancellableEvent {
    private final List<ItemEntity> drops;
    private final Entity breaker;

    /**
     * Keeps neither the block entity nor the tool, which NeoForge's event gives back through
     * getters.
     */
    public BlockDropsEvent(ServerLevel level, BlockPos pos, BlockState state, BlockEntity blockEntity, List<ItemEntity> drops,
            Entity breaker, ItemStack tool) {
        super(level, pos, state);
        this.drops = drops;
        this.breaker = breaker;
    }

    @Override
    public ServerLevel getLevel() {
        return (ServerLevel) super.getLevel();
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }

    public Entity getBreaker() {
        return breaker;
    }
}
