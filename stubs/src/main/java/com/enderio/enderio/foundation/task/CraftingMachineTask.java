// Stand-in for Ender IO's CraftingMachineTask: a machine's crafting job.
package com.enderio.enderio.foundation.task;

import net.minecraft.world.level.block.entity.BlockEntity;

public class CraftingMachineTask<R, C> {
    public CraftingMachineTask(BlockEntity machine) {
    }
}
