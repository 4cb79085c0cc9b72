// Stand-in for Modular Machinery Reborn's FluidHatchSize: only what this mod calls.
package es.degrassi.mmreborn.common.block.prop;

public enum FluidHatchSize {
    VACUUM
}
