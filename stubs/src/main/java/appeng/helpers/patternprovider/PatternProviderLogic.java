// Stand-in for Applied Energistics 2's PatternProviderLogic: only what this mod calls.
package appeng.helpers.patternprovider;

import appeng.api.networking.IManagedGridNode;

public class PatternProviderLogic {
    private final IManagedGridNode mainNode;
    private final PatternProviderLogicHost host;
    private final PatternProviderReturnInventory returnInv = new PatternProviderReturnInventory();

    public PatternProviderLogic(IManagedGridNode mainNode, PatternProviderLogicHost host) {
        this.mainNode = mainNode;
        this.host = host;
    }

    public PatternProviderReturnInventory getReturnInv() {
        return returnInv;
    }
}
