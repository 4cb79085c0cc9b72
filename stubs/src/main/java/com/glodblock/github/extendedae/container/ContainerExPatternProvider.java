// Stand-in for ExtendedAE's ContainerExPatternProvider: only what this mod calls.
package com.glodblock.github.extendedae.container;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import appeng.menu.AEBaseMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class ContainerExPatternProvider extends AEBaseMenu {
    public static final MenuType<ContainerExPatternProvider> TYPE =
            new MenuType<>(ContainerExPatternProvider::new, FeatureFlags.VANILLA_SET);

    public ContainerExPatternProvider(int id, Inventory playerInventory) {
        super(TYPE, id);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicking moves nothing in this stub, unlike AE2's menus, which move the clicked
        // stack.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
