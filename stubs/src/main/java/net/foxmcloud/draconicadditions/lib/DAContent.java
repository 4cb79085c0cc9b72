// Stand-in for Draconic Additions' DAContent: the energy capability of its modular items.
package net.foxmcloud.draconicadditions.lib;

import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.items.equipment.IModularEnergyItem;

import net.minecraft.world.item.ItemStack;

public class DAContent {
    public static ModularOPStorage getEnergyCap(ItemStack stack) {
        ModularOPStorage storage = ((IModularEnergyItem) stack.getItem()).createOPCapForRegistration(stack);
        return storage.setIOMode(true, true);
    }
}
