// Stand-in for Applied Energistics 2's PatternProviderReturnInventory: only what this mod calls.
package appeng.helpers.patternprovider;

import appeng.api.behaviors.GenericInternalInventory;

public class PatternProviderReturnInventory implements GenericInternalInventory {
}
