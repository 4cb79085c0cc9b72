// Stand-in for Modular Machinery Reborn's energy sync payload: a hatch's position and stored energy.
package es.degrassi.mmreborn.common.network.server;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SUpdateEnergyPacket(BlockPos pos, long energy) implements CustomPacketPayload {

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("modular_machinery_reborn", "s_update_energy_packet"));
    }
}
