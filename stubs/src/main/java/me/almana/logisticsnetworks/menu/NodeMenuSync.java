// Stand-in for Logistics Networks' NodeMenuSync: writes a node's menu data.
package me.almana.logisticsnetworks.menu;

import me.almana.logisticsnetworks.entity.LogisticsNodeEntity;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.FriendlyByteBuf;

public final class NodeMenuSync {
    private NodeMenuSync() {
    }

    public static void write(FriendlyByteBuf buf, LogisticsNodeEntity node, HolderLookup.Provider registries, int page) {
        buf.writeUUID(node.getUUID());
        buf.writeVarInt(page);
    }
}
