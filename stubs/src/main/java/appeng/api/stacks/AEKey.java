// Stand-in for Applied Energistics 2's AEKey: the base of item and fluid keys.
package appeng.api.stacks;

public abstract class AEKey {
}
