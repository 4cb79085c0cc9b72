// Stand-in for Infinite Lava Cell's InfiniteLavaCellStorage: a cell that offers endless lava.
package com.example.infinitelavacell.storage;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.KeyCounter;

import net.minecraft.world.level.material.Fluids;

public class InfiniteLavaCellStorage {
    public void getAvailableStacks(KeyCounter out) {
        out.add(AEFluidKey.of(Fluids.LAVA), Long.MAX_VALUE);
    }
}
