// Stand-in for AE2 Draconic Fusion Autocrafter's DraconicPatternProviderLogic: only what this mod calls.
package com.ae2draconicfusion.autocrafter.ae2;

import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.IManagedGridNode;
import appeng.api.stacks.KeyCounter;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.helpers.patternprovider.PatternProviderLogicHost;

public class DraconicPatternProviderLogic extends PatternProviderLogic {
    private final PatternProviderLogicHost host;

    public DraconicPatternProviderLogic(IManagedGridNode mainNode, PatternProviderLogicHost host) {
        super(mainNode, host);
        this.host = host;
    }

    @Override
    public boolean pushPattern(IPatternDetails details, KeyCounter[] inputHolder) {
        return super.pushPattern(details, inputHolder);
    }
}
