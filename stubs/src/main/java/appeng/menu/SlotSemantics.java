// Stand-in for Applied Energistics 2's SlotSemantics: only what this mod calls.
package appeng.menu;

public final class SlotSemantics {
    public static final SlotSemantic UPGRADE = new SlotSemantic("UPGRADE");

    private SlotSemantics() {
    }
}
