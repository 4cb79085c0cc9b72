// Stand-in for Applied Energistics 2's ISubMenu: only what this mod calls.
package appeng.menu;

import appeng.menu.locator.MenuHostLocator;

public interface ISubMenu {
    MenuHostLocator getLocator();
}
