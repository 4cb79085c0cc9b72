// Stand-in for Modular Machinery Reborn's EnergyHatchEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import es.degrassi.mmreborn.common.block.BlockEnergyInputHatch;
import es.degrassi.mmreborn.common.block.prop.EnergyHatchSize;

public abstract class EnergyHatchEntity extends BlockEntitySynchronized {
    protected EnergyHatchEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected final EnergyHatchSize size = ((BlockEnergyInputHatch) getBlockState().getBlock()).getSize();
    protected long energy;
    private final java.util.Set<BlockPos> controllerPosSet = new java.util.HashSet<>();

    public long getMaxEnergy() {
        return size.maxEnergy;
    }

    public int getMaxEnergyStored() {
        return (int) Math.min(Integer.MAX_VALUE, size.maxEnergy);
    }

    /** Takes in up to the transfer limit, as far as the capacity allows. */
    public long receiveEnergy(long maxReceive, boolean simulate) {
        long received = Math.max(0, Math.min(size.maxEnergy - energy, Math.min(size.transferLimit, maxReceive)));
        if (!simulate && received > 0) {
            energy += received;
            if (level instanceof net.minecraft.server.level.ServerLevel server) net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(server, new net.minecraft.world.level.ChunkPos(worldPosition), new es.degrassi.mmreborn.common.network.server.SUpdateEnergyPacket(worldPosition, energy));
            markForUpdate();
        }
        return received;
    }

    public long extractEnergy(long maxExtract, boolean simulate) {
        long extracted = Math.max(0, Math.min(Math.min(energy, size.maxEnergy), Math.min(size.transferLimit, maxExtract)));
        if (!simulate && extracted > 0) {
            energy -= extracted;
            if (level instanceof net.minecraft.server.level.ServerLevel server) net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(server, new net.minecraft.world.level.ChunkPos(worldPosition), new es.degrassi.mmreborn.common.network.server.SUpdateEnergyPacket(worldPosition, energy));
            markForUpdate();
        }
        return extracted;
    }

    public java.util.Set<BlockPos> getControllerPosSet() {
        return controllerPosSet;
    }

    public long getCurrentEnergy() {
        return energy;
    }

    public void setCurrentEnergy(long energy) {
        this.energy = energy;
        if (level instanceof net.minecraft.server.level.ServerLevel server) net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(server, new net.minecraft.world.level.ChunkPos(worldPosition), new es.degrassi.mmreborn.common.network.server.SUpdateEnergyPacket(worldPosition, energy));
    }
}
