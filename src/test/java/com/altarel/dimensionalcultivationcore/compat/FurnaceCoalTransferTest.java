/*
 * Checks that shift-clicking coal, charcoal or a coal block from the player inventory sends it
 * into the fuel slot of each furnace menu kind, and that other items, a generator-mode iron
 * furnace and a taken fuel slot keep other behaviour. One player is built once; inventory() clears
 * its inventory, puts ten of an item in slot 0 and returns that same inventory, so every menu
 * built from it shares one inventory.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.leolezury.eternalstarlight.common.item.menu.AlloyFurnaceMenu;
import com.aetherteam.aether.inventory.menu.AbstractAetherFurnaceMenu;
import com.blakebr0.mysticalagriculture.container.EssenceFurnaceContainer;
import com.mojang.authlib.GameProfile;
import com.stal111.forbidden_arcanus.common.inventory.clibano.ClibanoMenu;
import ironfurnaces.container.furnaces.BlockIronFurnaceContainerBase;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FurnaceCoalTransferTest {
    /**
     * Shared by all tests; each inventory() call clears it before refilling slot 0.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        MinecraftServer server = new MinecraftServer();
        player = new ServerPlayer(server, new ServerLevel(server, Level.OVERWORLD), new GameProfile(UUID.randomUUID(), "Smith"));
    }

    private static Inventory inventory(Item item) {
        Inventory inventory = player.getInventory();
        inventory.clearContent();
        // Ten of the item in slot 0, which the tests compare against the moved count.
        inventory.setItem(0, new ItemStack(item, 10));
        return inventory;
    }

    @Test
    void coalCharcoalAndCoalBlocksGoToTheFuelSlotOfEachFurnaceKind() {
        for (Item coal : new Item[] {Items.COAL, Items.CHARCOAL, Items.COAL_BLOCK}) {
            // Each menu maps to the slot to click and the fuel slot it should land in; vanilla,
            // for example, is clicked at 3 and expects fuel slot 1.
            Map<AbstractContainerMenu, int[]> menus = Map.of(
                    new AbstractFurnaceMenu(null, 1, inventory(coal)) {}, new int[] {3, 1},
                    new BlockIronFurnaceContainerBase(1, inventory(coal), true), new int[] {19, 1},
                    new EssenceFurnaceContainer(1, inventory(coal)), new int[] {4, 2},
                    new ClibanoMenu(1, inventory(coal)), new int[] {7, 2},
                    new AlloyFurnaceMenu(1, inventory(coal)), new int[] {14, 9},
                    new AbstractAetherFurnaceMenu(1, inventory(coal)) {}, new int[] {3, 1});
            menus.forEach((menu, slots) -> {
                // The previous menu's move emptied the shared inventory, so it is refilled before
                // each click.
                inventory(coal);
                // quickMoveStack returns the moved stack, so all ten items must move in one click.
                assertEquals(10, menu.quickMoveStack(player, slots[0]).getCount());
                // The menu class name is the failure message, so a failure shows which furnace
                // kind broke the rule.
                assertEquals(coal, menu.getSlot(slots[1]).getItem().getItem(), menu.getClass().getName());
                assertEquals(10, menu.getSlot(slots[1]).getItem().getCount());
                assertTrue(menu.getSlot(slots[0]).getItem().isEmpty());
            });
        }
    }

    @Test
    void otherItemsAndGeneratorsKeepTheirOwnShiftClick() {
        AbstractFurnaceMenu furnace = new AbstractFurnaceMenu(null, 1, inventory(Items.IRON_INGOT)) {};
        furnace.quickMoveStack(player, 3);
        // A non-fuel item such as an iron ingot goes to input slot 0 instead.
        assertEquals(Items.IRON_INGOT, furnace.getSlot(0).getItem().getItem());

        // Built with false, which this case treats as a generator; coal clicked at 19 goes to slot
        // 0, not to a fuel slot.
        BlockIronFurnaceContainerBase generator = new BlockIronFurnaceContainerBase(1, inventory(Items.COAL), false);
        generator.quickMoveStack(player, 19);
        assertEquals(Items.COAL, generator.getSlot(0).getItem().getItem());
    }

    @Test
    void aTakenFuelSlotEndsTheClickWithTheCoalLeftInPlace() {
        AbstractFurnaceMenu furnace = new AbstractFurnaceMenu(null, 1, inventory(Items.COAL)) {};
        // One stick takes the fuel slot, so the coal cannot go there.
        furnace.getSlot(1).set(new ItemStack(Items.STICK, 1));
        // The click returns empty and all ten coal stay in slot 3, with input slot 0 left empty
        // rather than getting the coal.
        assertTrue(furnace.quickMoveStack(player, 3).isEmpty());
        assertEquals(10, furnace.getSlot(3).getItem().getCount());
        assertTrue(furnace.getSlot(0).getItem().isEmpty());
    }
}
