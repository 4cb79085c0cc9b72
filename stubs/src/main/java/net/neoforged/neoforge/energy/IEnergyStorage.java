// Stand-in for NeoForge's IEnergyStorage: only what the stand-ins call.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
    int extractEnergy(int toExtract, boolean simulate);
}
