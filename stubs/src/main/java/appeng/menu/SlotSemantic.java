// Stand-in for Applied Energistics 2's SlotSemantic: what a group of menu slots is for.
package appeng.menu;

public record SlotSemantic(String id) {
}
