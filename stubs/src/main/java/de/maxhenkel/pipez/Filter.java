// Stand-in for Pipez's Filter: what it matches (null: anything), the connection it is bound to (null: all) and its invert flag.
package de.maxhenkel.pipez;

import net.minecraft.core.BlockPos;

public record Filter<T, C>(C value, BlockPos getDestination, boolean isInvert) {
}
