// Stand-in for Pipez's PipeType: a kind of pipe, its rate and which connection a filter is bound to.
package de.maxhenkel.pipez.blocks.tileentity.types;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;
import net.minecraft.core.Direction;

public abstract class PipeType<T, D> {
    public int getRate(PipeLogicTileEntity pipe, Direction direction) {
        return pipe.side(direction).rate;
    }

    public boolean matchesConnection(PipeTileEntity.Connection connection, Filter<?, ?> filter) {
        return filter.getDestination() == null || filter.getDestination().equals(connection.getPos());
    }
}
