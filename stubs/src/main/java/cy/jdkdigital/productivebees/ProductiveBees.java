// Stand-in for Productive Bees' mod class: registers the items this mod hands out.
package cy.jdkdigital.productivebees;

import cy.jdkdigital.productivebees.init.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("productivebees")
public final class ProductiveBees {
    public ProductiveBees(IEventBus modBus) {
        ModItems.ITEMS.register(modBus);
    }
}
