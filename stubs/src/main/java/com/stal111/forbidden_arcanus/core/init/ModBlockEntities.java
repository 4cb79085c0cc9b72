// Stand-in for Forbidden & Arcanus' ModBlockEntities: only what this mod calls.
package com.stal111.forbidden_arcanus.core.init;

import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoFrameBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoMainBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "forbidden_arcanus");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ClibanoFrameBlockEntity>> CLIBANO =
            BLOCK_ENTITIES.register("clibano", () -> BlockEntityType.Builder
                    .of(ClibanoFrameBlockEntity::new, ModBlocks.CLIBANO_CENTER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ClibanoMainBlockEntity>> CLIBANO_MAIN =
            BLOCK_ENTITIES.register("clibano_main", () -> BlockEntityType.Builder
                    .of(ClibanoMainBlockEntity::new, ModBlocks.CLIBANO_MAIN_PART.get()).build(null));

    private ModBlockEntities() {
    }
}
