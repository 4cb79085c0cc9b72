// Stand-in for Modular Machinery Reborn's IRequirement: whether a component can serve a requirement.
package es.degrassi.mmreborn.api.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;

public interface IRequirement<C extends MachineComponent<?>, T> {
    IOType getMode();

    boolean test(C component, ICraftingContext context);
}
