// Stand-in for Forbidden & Arcanus' ClibanoCenterType: only what this mod calls.
package com.stal111.forbidden_arcanus.common.block.properties;

import net.minecraft.util.StringRepresentable;

public enum ClibanoCenterType implements StringRepresentable {
    FRONT("front", true),
    SIDE("side", false);

    private final String name;
    private final boolean front;

    ClibanoCenterType(String name, boolean front) {
        this.name = name;
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
