// Stand-in for Modular Machinery Reborn's RequirementEnergyPerTick: energy a recipe takes or gives each tick; only its mode.
package es.degrassi.mmreborn.common.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.machine.IOType;

public record RequirementEnergyPerTick(IOType getMode) implements IRequirement<Object, Long> {
}
