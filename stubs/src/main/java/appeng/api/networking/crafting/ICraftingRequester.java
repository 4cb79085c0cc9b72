// Stand-in for Applied Energistics 2's ICraftingRequester: only what this mod passes along.
package appeng.api.networking.crafting;

public interface ICraftingRequester {
}
