// Stand-in for Omni Tools' Logistics Networks compat helpers: only the node sync writer.
package com.omnitools.omniTools.compat.logisticsnetworks;

import me.almana.logisticsnetworks.entity.LogisticsNodeEntity;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.FriendlyByteBuf;

public final class LogisticsNetworksCompatUtil {
    private LogisticsNetworksCompatUtil() {
    }

    public static void writeNodeSyncData(FriendlyByteBuf data, LogisticsNodeEntity node, HolderLookup.Provider registries) {
        data.writeUUID(node.getUUID());
    }
}
