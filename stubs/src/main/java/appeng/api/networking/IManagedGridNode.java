// Stand-in for Applied Energistics 2's IManagedGridNode: only what this mod calls.
package appeng.api.networking;

public interface IManagedGridNode {
}
