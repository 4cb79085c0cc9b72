// Stand-in for LDLib2's BlockInfo: a block state placed in a dummy world.
package com.lowdragmc.lowdraglib2.utils.data;

import net.minecraft.world.level.block.state.BlockState;

public record BlockInfo(BlockState blockState) {
}
