// Stand-in for Applied Energistics 2's IPatternDetails: only what this mod calls.
package appeng.api.crafting;

import appeng.api.stacks.AEKey;

public interface IPatternDetails {
    interface IInput {
        AEKey getRemainingKey(AEKey template);
    }
}
