// Stand-in for Modular Machinery Reborn's EnergyHatchSize: only what this mod calls.
package es.degrassi.mmreborn.common.block.prop;

public enum EnergyHatchSize {
    ULTIMATE
}
