// Stand-in for Omni Tools' Logistics Networks clipboard wrench handler: a click copies the node's settings.
package com.omnitools.omniTools.compat.logisticsnetworks;

import com.omnitools.omniTools.api.WrenchContext;
import net.minecraft.world.InteractionResult;

public class LogisticsNetworksClipboardWrenchHandler {
    public InteractionResult handle(WrenchContext context) {
        return InteractionResult.SUCCESS;
    }
}
