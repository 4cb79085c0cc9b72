// Stand-in for Draconic Evolution's IModularEnergyItem: only what this mod calls.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;

import net.minecraft.world.item.ItemStack;

public interface IModularEnergyItem {
    ModularOPStorage createOPCapForRegistration(ItemStack stack);
}
