// Stand-in for Applied Energistics 2's GenericInternalInventory: only what this mod calls.
package appeng.api.behaviors;

public interface GenericInternalInventory {
}
