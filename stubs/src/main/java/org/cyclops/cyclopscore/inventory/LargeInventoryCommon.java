// Stand-in for Cyclops Core's LargeInventoryCommon: a container whose slots hold more than a stack.
package org.cyclops.cyclopscore.inventory;

import net.minecraft.world.SimpleContainer;

public class LargeInventoryCommon extends SimpleContainer {
    private final int stackLimit;

    public LargeInventoryCommon(int size, int stackLimit) {
        super(size);
        this.stackLimit = stackLimit;
    }

    @Override
    public int getMaxStackSize() {
        return stackLimit;
    }
}
