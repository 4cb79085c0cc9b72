// Stand-in for Modular Machinery Reborn's DataComponentRegistration: the machine id component a controller item carries.
package es.degrassi.mmreborn.common.registration;

import es.degrassi.mmreborn.common.item.ControllerItem;
import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;

public final class DataComponentRegistration {
    public static final Supplier<DataComponentType<ResourceLocation>> MACHINE_DATA = () -> ControllerItem.MACHINE;

    private DataComponentRegistration() {
    }
}
