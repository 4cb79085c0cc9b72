// Stand-in for Modular Machinery Reborn's ICraftingContext: only what this mod calls.
package es.degrassi.mmreborn.api.crafting;

import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;

public interface ICraftingContext {
    float getIntegerModifiedValue(float value, IRequirement<?, ?> requirement);
}
