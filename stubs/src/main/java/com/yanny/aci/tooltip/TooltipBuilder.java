// Stand-in for Advanced Loot Info's TooltipBuilder: builds a node from the server registry's tooltip cache.
package com.yanny.aci.tooltip;

import com.yanny.aci.manager.CorePluginManager;

public class TooltipBuilder {
    public TooltipNode build() {
        return new TooltipNode(CorePluginManager.INSTANCE.serverRegistry.getTooltipCache());
    }
}
