// Stand-in for Omni Tools' DraconicLinkWrenchHandler: claims any block entity in LINK mode and does nothing with it.
package com.omnitools.omniTools.compat.draconicevolution;

import com.omnitools.omniTools.api.WrenchContext;
import com.omnitools.omniTools.core.ToolMode;

import net.minecraft.world.InteractionResult;

public class DraconicLinkWrenchHandler {
    public boolean canHandle(WrenchContext context) {
        return context.getCurrentMode() == ToolMode.LINK && context.getLevel().getBlockEntity(context.getPos()) != null;
    }

    public InteractionResult handle(WrenchContext context) {
        return InteractionResult.PASS;
    }
}
