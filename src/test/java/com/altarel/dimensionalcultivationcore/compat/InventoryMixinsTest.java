/*
 * Checks inventory behaviours across several storage and building helpers. They cover the
 * reversible-recipe search in CommonUtils, a full large-inventory slot, trash can history copies,
 * saturating item counts, miner pickups and the spawn rules of dreadful dirt. Each test builds its
 * own items, recipes or entities on the per-instance server and level; only the boot step is
 * shared.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.supermartijn642.trashcans.TrashCanBlockEntity;
import divinerpg.entities.vanilla.overworld.EntityMiner;
import java.util.List;
import mob_grinding_utils.blocks.BlockDreadfulDirt;
import neoforge.nl.requios.effortlessbuilding.utilities.InventoryHelper;
import neoforge.nl.requios.effortlessbuilding.utilities.ItemUsageTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import org.cyclops.cyclopscore.inventory.LargeInventoryCommon;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import tfar.dankstorage.utils.CommonUtils;

class InventoryMixinsTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * Builds a size×size shaped recipe with the same ingredient in every cell, producing a cactus;
     * Ingredient.EMPTY is only the list's default element.
     */
    private static ShapedRecipe grid(Item item, int size) {
        Ingredient[] cells = new Ingredient[size * size];
        java.util.Arrays.fill(cells, Ingredient.of(item));
        return new ShapedRecipe(size, size, NonNullList.of(Ingredient.EMPTY, cells), new ItemStack(Items.CACTUS));
    }

    @Test
    void taggedPebblesCompressToTheirBlockInDankStorage() {
        // Registered under the exdeorum:stone_pebble id; recipes made from this item are expected
        // to count as reversible, while the same grid made of sticks is not.
        Item pebble = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("exdeorum:stone_pebble"), new Item(new Item.Properties()));
        ShapedRecipe pebbles = grid(pebble, 2);
        ShapedRecipe sticks = grid(Items.STICK, 2);
        ShapelessRecipe loose = new ShapelessRecipe(new ItemStack(Items.CACTUS), NonNullList.of(Ingredient.EMPTY,
                Ingredient.of(pebble), Ingredient.of(pebble), Ingredient.of(pebble), Ingredient.of(pebble)));
        for (CraftingRecipe recipe : List.of(pebbles, sticks, loose)) {
            // Each holder's id is built from its recipe's hash code so the three recipes get
            // separate names.
            server.getRecipeManager().add(RecipeType.CRAFTING, new RecipeHolder<>(ResourceLocation.parse("test:r" + recipe.hashCode()), recipe));
        }
        // Size 2 returns the 2×2 pebble grid and the four-pebble shapeless recipe in that order,
        // leaving out the stick grid; size 3 returns nothing, since no 3×3 recipe exists.
        assertEquals(List.of(pebbles, loose), CommonUtils.findReversibles(level, 2));
        assertEquals(List.of(), CommonUtils.findReversibles(level, 3));
    }

    @Test
    void fullLargeInventorySlotRefusesMore() {
        // One slot with a limit of 1000 is filled to exactly 1000, so the wrapper must refuse the
        // extra 5 and return the same instance.
        LargeInventoryCommon inventory = new LargeInventoryCommon(1, 1000);
        inventory.setItem(0, new ItemStack(Items.STICK, 1000));
        ItemStack more = new ItemStack(Items.STICK, 5);
        assertSame(more, new InvWrapper(inventory).insertItem(0, more, false));
    }

    @Test
    void trashCanHistoryKeepsItsOwnCopy() {
        TrashCanBlockEntity trashCan = new TrashCanBlockEntity(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        ItemStack deleted = new ItemStack(Items.STICK, 7);
        // The history must hold its own copy: zeroing the pushed stack afterwards leaves the
        // stored count at 7.
        trashCan.pushDeletedItem(deleted);
        deleted.setCount(0);
        assertEquals(7, trashCan.getDeletedItems().getFirst().getCount());
    }

    @Test
    void buildingItemCountsSaturateInsteadOfOverflowing() {
        ItemStack huge = new ItemStack(Items.STICK, Integer.MAX_VALUE);
        // Two stacks of Integer.MAX_VALUE would overflow an int sum; the total must clamp at
        // MAX_VALUE instead of wrapping negative.
        assertEquals(Integer.MAX_VALUE, InventoryHelper.findTotalItemsWithNetwork(List.of(huge, huge), Items.STICK));
        ItemUsageTracker tracker = new ItemUsageTracker();
        // MAX_VALUE − 10 in the inventory plus 100 in the network also passes MAX_VALUE, and the
        // computed count must clamp as well.
        tracker.inInventory.put(Items.STICK, Integer.MAX_VALUE - 10);
        tracker.inNetwork.put(Items.STICK, 100);
        assertEquals(Integer.MAX_VALUE, tracker.computeItem(Items.STICK));
    }

    @Test
    void minerStacksPickupsAndLeavesWhatDoesNotFitOnTheGround() {
        EntityMiner miner = new EntityType<>(EntityMiner::new, MobCategory.MONSTER, 1, 1).create(level);
        // Slot 0 holds a full stack of 64 sticks and slot 1 holds 10 ingots.
        miner.getInventory().setItem(0, new ItemStack(Items.STICK, 64));
        miner.getInventory().setItem(1, new ItemStack(Items.IRON_INGOT, 10));
        ItemEntity sticks = new ItemEntity(level, 0, 0, 0, new ItemStack(Items.STICK, 5));
        // The 5 sticks are not taken: the ground entity keeps all 5 and is not removed.
        miner.pickUpDroppedItem(sticks);
        assertEquals(5, sticks.getItem().getCount());
        assertFalse(sticks.isRemoved());
        ItemEntity ingots = new ItemEntity(level, 0, 0, 0, new ItemStack(Items.IRON_INGOT, 3));
        // The 3 ingots merge into slot 1 (10 + 3 = 13), and the fully absorbed ground entity is
        // removed.
        miner.pickUpDroppedItem(ingots);
        assertEquals(13, miner.getInventory().getItem(1).getCount());
        assertTrue(ingots.isRemoved());
    }

    @Test
    void dreadfulDirtSpawnsRareVampiresInTheOverworldOnly() {
        // A second, monster-category type is registered under another id so dirt has something
        // other than the vampire type to choose.
        Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.parse("test:dreadful_monster"),
                new EntityType<>(Marker::new, MobCategory.MONSTER, 1, 1));
        EntityType<Marker> vampire = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.parse("vampirism:vampire_imob"),
                new EntityType<>(Marker::new, MobCategory.CREATURE, 1, 1));
        BlockDreadfulDirt dirt = new BlockDreadfulDirt(BlockBehaviour.Properties.of());
        // A level keyed to the_nether; across 500 spawn attempts in each level the overworld must
        // see between 1 and 49 vampires and the nether none.
        ServerLevel nether = new ServerLevel(server, ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("the_nether")));
        for (int i = 0; i < 500; i++) {
            dirt.spawnMob(level, BlockPos.ZERO);
            dirt.spawnMob(nether, BlockPos.ZERO);
        }
        assertTrue(vampires(level, vampire) > 0 && vampires(level, vampire) < 50);
        assertEquals(0, vampires(nether, vampire));
    }

    /**
     * Counts entities in the level whose type is exactly the given type, by identity.
     */
    private static long vampires(ServerLevel level, EntityType<?> vampire) {
        return java.util.stream.StreamSupport.stream(level.getAllEntities().spliterator(), false)
                .map(Entity::getType).filter(type -> type == vampire).count();
    }
}
