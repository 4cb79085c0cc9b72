// Stand-in for CorpseCurios' CuriosSlotDataComponent: the curio slot an item was worn in, stamped on it at death.
package com.leclowndu93150.corpsecurioscompat;

import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public record CuriosSlotDataComponent(String slotType, int slotIndex, boolean wasEquipped) {
    static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "corpsecurioscompat");
    public static final Supplier<DataComponentType<CuriosSlotDataComponent>> CURIO_SLOT_DATA =
            COMPONENTS.register("curio_slot_data", () -> DataComponentType.<CuriosSlotDataComponent>builder().build());
}
