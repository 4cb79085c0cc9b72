// Stand-in for Draconic Evolution's ItemData: only the component this mod reads.
package com.brandon3055.draconicevolution.init;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponentType;

public final class ItemData {
    public static final DataComponentType<GlobalPos> BINDER_POS = DataComponentType.<GlobalPos>builder().build();
}
