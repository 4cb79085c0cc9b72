// Stand-in for Advanced Loot Info's TooltipNode: a tooltip node bound to the palette it was made from.
package com.yanny.aci.tooltip;

import com.yanny.aci.manager.CorePluginManager;

public class TooltipNode {
    public final TooltipNodePalette palette;

    public TooltipNode(TooltipNodePalette palette) {
        this.palette = palette;
    }

    public static TooltipNode empty() {
        return new TooltipNode(CorePluginManager.INSTANCE.serverRegistry.getTooltipCache());
    }
}
