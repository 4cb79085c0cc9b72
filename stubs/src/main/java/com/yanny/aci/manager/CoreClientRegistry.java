// Stand-in for Advanced Loot Info's CoreClientRegistry: holds its tooltip cache.
package com.yanny.aci.manager;

import com.yanny.aci.tooltip.TooltipNodePalette;

public class CoreClientRegistry<A, B, C, D, E> {
    private final TooltipNodePalette tooltipCache = new TooltipNodePalette();

    public TooltipNodePalette getTooltipCache() {
        return tooltipCache;
    }
}
