// Stand-in for Modular Machinery Reborn's mod class: registers its controller and hatch content.
package es.degrassi.mmreborn;

import es.degrassi.mmreborn.common.registration.BlockRegistration;
import es.degrassi.mmreborn.common.registration.EntityRegistration;
import es.degrassi.mmreborn.common.registration.ItemRegistration;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ModularMachineryReborn.MODID)
public final class ModularMachineryReborn {
    public static final String MODID = "modular_machinery_reborn";

    public ModularMachineryReborn(IEventBus modBus) {
        BlockRegistration.BLOCKS.register(modBus);
        ItemRegistration.ITEMS.register(modBus);
        EntityRegistration.BLOCK_ENTITY_TYPE.register(modBus);
    }

    /** The machines loaded from data, by id. */
    public static final java.util.Map<net.minecraft.resources.ResourceLocation, es.degrassi.mmreborn.common.machine.DynamicMachine> MACHINES = new java.util.HashMap<>();
}
