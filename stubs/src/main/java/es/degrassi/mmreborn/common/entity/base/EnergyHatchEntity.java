// Stand-in for Modular Machinery Reborn's EnergyHatchEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class EnergyHatchEntity extends BlockEntitySynchronized {
    protected EnergyHatchEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    private final java.util.Set<BlockPos> controllerPosSet = new java.util.HashSet<>();
    private long energy;

    public java.util.Set<BlockPos> getControllerPosSet() {
        return controllerPosSet;
    }

    public long getCurrentEnergy() {
        return energy;
    }

    public int extractEnergy(int amount, boolean simulate) {
        int taken = (int) Math.min(amount, energy);
        if (!simulate && taken > 0) {
            energy -= taken;
            if (level instanceof net.minecraft.server.level.ServerLevel server) net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(server, new net.minecraft.world.level.ChunkPos(worldPosition), new es.degrassi.mmreborn.common.network.server.SUpdateEnergyPacket(worldPosition, energy));
            markForUpdate();
        }
        return taken;
    }

    public int receiveEnergy(int amount, boolean simulate) {
        if (!simulate && amount > 0) {
            energy += amount;
            if (level instanceof net.minecraft.server.level.ServerLevel server) net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(server, new net.minecraft.world.level.ChunkPos(worldPosition), new es.degrassi.mmreborn.common.network.server.SUpdateEnergyPacket(worldPosition, energy));
            markForUpdate();
        }
        return amount;
    }

    public void setCurrentEnergy(long energy) {
        this.energy = energy;
        if (level instanceof net.minecraft.server.level.ServerLevel server) net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(server, new net.minecraft.world.level.ChunkPos(worldPosition), new es.degrassi.mmreborn.common.network.server.SUpdateEnergyPacket(worldPosition, energy));
    }
}
