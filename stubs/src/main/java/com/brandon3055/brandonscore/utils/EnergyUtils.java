// Stand-in for Brandon's Core's EnergyUtils: only what this mod calls.
package com.brandon3055.brandonscore.utils;

import com.brandon3055.brandonscore.api.power.IOPStorage;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class EnergyUtils {
    public static IOPStorage getStorageFromProvider(BlockEntity provider, Direction side) {
        return provider instanceof IOPStorage storage ? storage : null;
    }
}
