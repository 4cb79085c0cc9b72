// Stand-in for Forbidden & Arcanus' ModBlocks: only the clibano blocks.
package com.stal111.forbidden_arcanus.core.init;

import com.stal111.forbidden_arcanus.common.block.clibano.ClibanoCenterBlock;
import com.stal111.forbidden_arcanus.common.block.clibano.ClibanoMainBlock;

import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("forbidden_arcanus");

    public static final DeferredBlock<ClibanoCenterBlock> CLIBANO_CENTER =
            BLOCKS.register("clibano_center", ClibanoCenterBlock::new);
    public static final DeferredBlock<ClibanoMainBlock> CLIBANO_MAIN_PART =
            BLOCKS.register("clibano_main_part", ClibanoMainBlock::new);

    private ModBlocks() {
    }
}
