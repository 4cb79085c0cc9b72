// Stand-in for Modular Machinery Reborn's IRequirement: only what this mod calls.
package es.degrassi.mmreborn.api.crafting.requirement;

import es.degrassi.mmreborn.common.machine.IOType;

public interface IRequirement<C, T> {
    IOType getMode();
}
