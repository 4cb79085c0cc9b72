// Stand-in for Applied Energistics 2's CraftingSubmitResult: the results a CPU gives a submitted job.
package appeng.crafting.execution;

import appeng.api.networking.crafting.ICraftingSubmitResult;

public enum CraftingSubmitResult implements ICraftingSubmitResult {
    SUCCESSFUL,
    CPU_BUSY,
    MISSING_INGREDIENT
}
