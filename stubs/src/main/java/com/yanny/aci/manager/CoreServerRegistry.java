// Stand-in for Advanced Loot Info's CoreServerRegistry: holds its tooltip cache.
package com.yanny.aci.manager;

import com.yanny.aci.tooltip.TooltipNodePalette;

public class CoreServerRegistry<A, B, C> {
    private final TooltipNodePalette tooltipCache = new TooltipNodePalette();

    public TooltipNodePalette getTooltipCache() {
        return tooltipCache;
    }
}
