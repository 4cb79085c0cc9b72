// Stand-in for Modular Machinery Reborn's RequirementFunction: a recipe check run by a script function of that id.
package es.degrassi.mmreborn.common.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.CraftingResult;
import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.common.machine.component.FunctionComponent;

import java.util.List;

import net.minecraft.network.chat.Component;

public record RequirementFunction(String getIdentifier, List<String> getArgs) {
    /** No script engine runs here, so no function is registered. */
    public CraftingResult execute(FunctionComponent component, ICraftingContext context) {
        return CraftingResult.error(Component.literal("Unknown function " + getIdentifier));
    }
}
