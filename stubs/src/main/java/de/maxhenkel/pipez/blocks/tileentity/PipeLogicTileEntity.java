// Stand-in for Pipez's PipeLogicTileEntity: per extracting side, its source, connections, filters, mode,
// distribution, rate and round-robin index.
package de.maxhenkel.pipez.blocks.tileentity;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.items.IItemHandler;

public class PipeLogicTileEntity extends UpgradeTileEntity {
    /**
     * Settings are kept per direction only, and the pipe type arguments below are ignored, unlike
     * Pipez, which keeps them per direction and pipe type.
     */
    public final Map<Direction, Side> sides = new EnumMap<>(Direction.class);

    public PipeLogicTileEntity(BlockPos pos) {
        super(pos);
    }

    public Side side(Direction direction) {
        return sides.computeIfAbsent(direction, ignored -> new Side());
    }

    public List<Filter<?, ?>> getFilters(Direction direction, PipeType<?, ?> type) {
        return side(direction).filters;
    }

    public FilterMode getFilterMode(Direction direction, PipeType<?, ?> type) {
        return side(direction).mode;
    }

    public int getRoundRobinIndex(Direction direction, PipeType<?, ?> type) {
        return side(direction).roundRobinIndex;
    }

    public void setRoundRobinIndex(Direction direction, PipeType<?, ?> type, int value) {
        side(direction).roundRobinIndex = value;
    }

    public static final class Side {
        public IItemHandler source;
        public final List<Connection> connections = new ArrayList<>();
        public final List<Filter<?, ?>> filters = new ArrayList<>();
        public FilterMode mode = FilterMode.WHITELIST;
        public boolean roundRobin;
        public int roundRobinIndex;
        public int rate = 64;
    }
}
