// Stand-in for Modular Machinery Reborn's RequirementEnergyPerTick: an energy amount taken or given each tick.
package es.degrassi.mmreborn.common.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.machine.IOType;

public record RequirementEnergyPerTick(IOType getMode, long requirementPerTick) implements IRequirement<Object, Long> {
}
