// Stand-in for Forbidden & Arcanus' mod class: registers the clibano blocks and block entity types.
package com.stal111.forbidden_arcanus;

import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;
import com.stal111.forbidden_arcanus.core.init.ModBlocks;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ForbiddenArcanus.MOD_ID)
public final class ForbiddenArcanus {
    public static final String MOD_ID = "forbidden_arcanus";

    public ForbiddenArcanus(IEventBus modBus) {
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
    }
}
