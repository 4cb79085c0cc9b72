// Stand-in for Applied Energistics 2's MenuOpener: only what this mod calls.
package appeng.menu;

import appeng.menu.locator.MenuHostLocator;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public final class MenuOpener {
    private MenuOpener() {
    }

    /** Opens a menu of the given type for the player; the host the locator names is not looked up. */
    public static boolean open(MenuType<?> type, Player player, MenuHostLocator locator) {
        if (player.level().isClientSide()) {
            return false;
        }
        player.containerMenu = type.create(player.containerMenu.containerId % 100 + 1, player.getInventory());
        return true;
    }

    public static boolean returnTo(MenuType<?> type, Player player, MenuHostLocator locator) {
        return open(type, player, locator);
    }
}
