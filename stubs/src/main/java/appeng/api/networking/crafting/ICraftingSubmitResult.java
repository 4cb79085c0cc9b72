// Stand-in for Applied Energistics 2's ICraftingSubmitResult: only what this mod passes along.
package appeng.api.networking.crafting;

public interface ICraftingSubmitResult {
}
