// Stand-in for Eternal Cultivation's mod class: registers the technique manual items this mod hands out.
package com.altarel.eternalcultivation;

import com.altarel.eternalcultivation.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("eternal_cultivation")
public final class EternalCultivation {
    public EternalCultivation(IEventBus modBus) {
        ModItems.ITEMS.register(modBus);
    }
}
