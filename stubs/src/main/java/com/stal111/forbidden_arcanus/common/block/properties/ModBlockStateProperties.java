// Stand-in for Forbidden & Arcanus' ModBlockStateProperties: only what this mod calls.
package com.stal111.forbidden_arcanus.common.block.properties;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class ModBlockStateProperties {
    public static final EnumProperty<ClibanoCenterType> CLIBANO_CENTER_TYPE =
            EnumProperty.create("type", ClibanoCenterType.class);

    private ModBlockStateProperties() {
    }
}
