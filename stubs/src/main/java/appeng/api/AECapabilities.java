// Stand-in for Applied Energistics 2's AECapabilities: only what this mod calls.
package appeng.api;

import appeng.api.behaviors.GenericInternalInventory;
import appeng.api.networking.IInWorldGridNodeHost;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

/**
 * Only two of AE2's block capabilities are declared here; the real class has more.
 */
public final class AECapabilities {
    public static final BlockCapability<IInWorldGridNodeHost, Direction> IN_WORLD_GRID_NODE_HOST =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("ae2", "inworld_gridnode_host"),
                    IInWorldGridNodeHost.class);
    public static final BlockCapability<GenericInternalInventory, Direction> GENERIC_INTERNAL_INV =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("ae2", "generic_internal_inv"),
                    GenericInternalInventory.class);

    private AECapabilities() {
    }
}
