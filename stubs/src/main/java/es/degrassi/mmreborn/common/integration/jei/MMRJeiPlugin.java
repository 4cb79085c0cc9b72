// Stand-in for Modular Machinery Reborn's JEI plugin: tells JEI that controller items differ by their machine.
package es.degrassi.mmreborn.common.integration.jei;

import es.degrassi.mmreborn.common.registration.ItemRegistration;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class MMRJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("modular_machinery_reborn", "jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        registration.registerSubtypeInterpreter(ItemRegistration.CONTROLLER.get(), new MMRJeiPlugin$5());
    }
}
