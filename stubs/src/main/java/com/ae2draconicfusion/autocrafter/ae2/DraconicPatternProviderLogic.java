// Stand-in for AE2 Draconic Fusion Autocrafter's DraconicPatternProviderLogic: only what this mod calls.
package com.ae2draconicfusion.autocrafter.ae2;

import appeng.api.networking.IManagedGridNode;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.helpers.patternprovider.PatternProviderLogicHost;

public class DraconicPatternProviderLogic extends PatternProviderLogic {
    public DraconicPatternProviderLogic(IManagedGridNode mainNode, PatternProviderLogicHost host) {
        super(mainNode, host);
    }
}
