// Stand-in for CorpseCurios' mod class: registers its slot data component.
package com.leclowndu93150.corpsecurioscompat;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("corpsecurioscompat")
public final class CorpseCuriosCompat {
    public CorpseCuriosCompat(IEventBus modBus) {
        CuriosSlotDataComponent.COMPONENTS.register(modBus);
    }
}
