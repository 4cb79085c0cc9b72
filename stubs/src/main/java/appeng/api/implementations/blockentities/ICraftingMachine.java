// Stand-in for Applied Energistics 2's ICraftingMachine: a machine a pattern provider pushes patterns into.
package appeng.api.implementations.blockentities;

import appeng.api.crafting.IPatternDetails;
import appeng.api.stacks.KeyCounter;

import net.minecraft.core.Direction;

public interface ICraftingMachine {
    boolean pushPattern(IPatternDetails patternDetails, KeyCounter[] inputs, Direction ejectionDirection);
}
