// Stand-in for Applied Energistics 2's MenuHostLocator: only what this mod calls.
package appeng.menu.locator;

public interface MenuHostLocator {
}
