// Stand-in for Modular Machinery Reborn's EnergyHatchSize: only what this mod calls.
package es.degrassi.mmreborn.common.block.prop;

public enum EnergyHatchSize {
    ULTIMATE(12_000_000L, 1_000_000L);

    public final long maxEnergy;
    public final long transferLimit;

    EnergyHatchSize(long maxEnergy, long transferLimit) {
        this.maxEnergy = maxEnergy;
        this.transferLimit = transferLimit;
    }
}
