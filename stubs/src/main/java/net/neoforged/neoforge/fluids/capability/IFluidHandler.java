// Stand-in for NeoForge's IFluidHandler: only the type this mod names.
package net.neoforged.neoforge.fluids.capability;

public interface IFluidHandler {
}
