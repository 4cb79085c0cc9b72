/*
 * Checks that curios come back from a gravestone into their slots. Boot adds curio slot tags for
 * the test items; dieWithCurios kills a player wearing a ring, a cosmetic ring and a necklace and
 * holding main, armor and offhand items, and openGrave moves the player into the grave block at
 * the death spot. The tests then check where each item lands, including when slots are taken or
 * the inventory is full. The level is shared by all tests, so each player dies at a different x
 * and gets a grave of its own.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.corpsecurioscompat.CuriosSlotDataComponent;
import com.mojang.authlib.GameProfile;
import de.maxhenkel.gravestone.GravestoneMod;
import de.maxhenkel.gravestone.tileentity.GraveStoneTileEntity;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import thedarkcolour.exdeorum.ExDeorum;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

class CurioGraveRecoveryTest {
    /**
     * Shared by every test, so graves from earlier tests stay in it.
     */
    private static ServerLevel level;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        // Ring slots admit iron ingots and silk worms and the necklace slot admits sticks, through
        // the curios item tags filled below.
        curio("ring", Items.IRON_INGOT);
        curio("ring", ExDeorum.SILK_WORM.get());
        curio("necklace", Items.STICK);
    }

    private static void curio(String slot, Item item) {
        // Adds the item's key to the curios tag named after the slot, which lets that item sit in
        // that curio slot.
        BuiltInRegistries.ITEM.tagIds(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", slot)))
                .add(BuiltInRegistries.ITEM.getKey(item));
    }

    private static Map<String, ICurioStacksHandler> curios(ServerPlayer player) {
        // orElseThrow fails the test at once if the player has no curios inventory.
        return CuriosApi.getCuriosInventory(player).orElseThrow().getCurios();
    }

    /** A player at x, wearing a ring, a cosmetic ring and a necklace, with cactus, a crook and a hammer, dies there. */
    private static ServerPlayer dieWithCurios(int x) {
        ServerPlayer player = new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Ghost"));
        player.setPos(x, 64, 0);
        curios(player).get("ring").getStacks().setStackInSlot(0, new ItemStack(Items.IRON_INGOT));
        curios(player).get("ring").getCosmeticStacks().setStackInSlot(1, new ItemStack(ExDeorum.SILK_WORM.get()));
        curios(player).get("necklace").getStacks().setStackInSlot(0, new ItemStack(Items.STICK));
        player.getInventory().items.set(5, new ItemStack(Items.CACTUS, 10));
        player.getInventory().armor.set(2, new ItemStack(ExDeorum.CROOK.get()));
        player.getInventory().offhand.set(0, new ItemStack(ExDeorum.IRON_HAMMER.get()));
        player.die(level.damageSources().generic());
        // Death must empty the inventory and the curio slots, so whatever the tests find later
        // came back from the grave.
        assertTrue(player.getInventory().isEmpty());
        assertTrue(curios(player).get("ring").getStacks().getStackInSlot(0).isEmpty());
        return player;
    }

    private static void openGrave(ServerPlayer player) {
        BlockPos pos = player.blockPosition();
        BlockState grave = level.getBlockState(pos);
        // Calling entityInside with the dead player's own position and block state stands for the
        // owner stepping into the grave.
        GravestoneMod.GRAVESTONE.get().entityInside(grave, level, pos, player);
    }

    @Test
    void curiosComeBackFromTheGraveIntoTheirSlots() {
        ServerPlayer player = dieWithCurios(0);
        openGrave(player);
        assertTrue(curios(player).get("ring").getStacks().getStackInSlot(0).is(Items.IRON_INGOT));
        assertTrue(curios(player).get("necklace").getStacks().getStackInSlot(0).is(Items.STICK));
        ItemStack cosmetic = curios(player).get("ring").getCosmeticStacks().getStackInSlot(1);
        // The cosmetic silk worm is compared by item and components, since a returned stack need
        // not be the same object.
        assertTrue(ItemStack.isSameItemSameComponents(new ItemStack(ExDeorum.SILK_WORM.get()), cosmetic));
        assertEquals(10, player.getInventory().items.get(5).getCount());
        assertTrue(player.getInventory().armor.get(2).is(ExDeorum.CROOK.get()));
        assertTrue(player.getInventory().offhand.getFirst().is(ExDeorum.IRON_HAMMER.get()));
    }

    @Test
    void aTakenSlotSendsTheCurioToTheNextFittingSlotThenToTheInventory() {
        ServerPlayer player = dieWithCurios(10);
        // Before the grave opens, ring slot 0 is taken by a silk worm and necklace slot 0 by an
        // ingot.
        curios(player).get("ring").getStacks().setStackInSlot(0, new ItemStack(ExDeorum.SILK_WORM.get()));
        curios(player).get("necklace").getStacks().setStackInSlot(0, new ItemStack(Items.IRON_INGOT));
        openGrave(player);
        ItemStack ring = curios(player).get("ring").getStacks().getStackInSlot(1);
        // The ingot moves on to ring slot 1, the next fitting slot, and carries no curio slot data
        // component.
        assertTrue(ring.is(Items.IRON_INGOT) && !ring.has(CuriosSlotDataComponent.CURIO_SLOT_DATA.get()));
        ItemStack necklace = player.getInventory().items.getFirst();
        // With necklace slot 0 taken, the stick goes into the first main inventory slot, also
        // without slot data.
        assertTrue(necklace.is(Items.STICK) && !necklace.has(CuriosSlotDataComponent.CURIO_SLOT_DATA.get()));
    }

    @Test
    void whatTheInventoryCannotHoldStaysInTheGrave() {
        ServerPlayer player = dieWithCurios(20);
        // All 36 main slots are filled with crooks, overwriting the cactus slot, so the grave's
        // items have to compete for room.
        for (int i = 0; i < 36; i++) {
            player.getInventory().items.set(i, new ItemStack(ExDeorum.CROOK.get()));
        }
        openGrave(player);
        GraveStoneTileEntity grave = (GraveStoneTileEntity) level.getBlockEntity(player.blockPosition());
        // Exactly one crook is left over in the grave, while slot 5 gets its ten cactus back and
        // the ring its ingot.
        assertEquals(1, grave.getDeath().getAdditionalItems().size());
        assertTrue(grave.getDeath().getAdditionalItems().getFirst().is(ExDeorum.CROOK.get()));
        assertEquals(10, player.getInventory().items.get(5).getCount());
        assertTrue(curios(player).get("ring").getStacks().getStackInSlot(0).is(Items.IRON_INGOT));
    }
}
