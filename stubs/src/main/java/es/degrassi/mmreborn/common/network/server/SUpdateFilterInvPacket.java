// Stand-in for Modular Machinery Reborn's filter slot sync payload: a tank's position and its filter icon.
package es.degrassi.mmreborn.common.network.server;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;

public record SUpdateFilterInvPacket(BlockPos pos, ItemStack stack) implements CustomPacketPayload {

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("modular_machinery_reborn", "s_update_filter_inv_packet"));
    }
}
