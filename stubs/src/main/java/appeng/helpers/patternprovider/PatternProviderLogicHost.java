// Stand-in for Applied Energistics 2's PatternProviderLogicHost: only what this mod calls.
package appeng.helpers.patternprovider;

import appeng.api.stacks.AEItemKey;
import appeng.menu.ISubMenu;
import appeng.menu.locator.MenuHostLocator;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface PatternProviderLogicHost {
    PatternProviderLogic getLogic();

    AEItemKey getTerminalIcon();

    ItemStack getMainMenuIcon();

    void openMenu(Player player, MenuHostLocator locator);

    void returnToMainMenu(Player player, ISubMenu subMenu);

    BlockEntity getBlockEntity();
}
