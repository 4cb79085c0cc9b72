/*
 * Tests mixin-changed behaviour in dragon forges, the gorgon's petrify, the legacy content id
 * lists and sleeping dragons, using real game objects created after a single boot. Most tests
 * build their own forge, levels or entities. Items registered through item, and ids added to the
 * legacy lists, persist for the rest of the run.
 */
package com.altarel.dimensionalcultivationcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.LegacyContentBootstrap;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityGorgon;
import com.github.alexthe666.iceandfire.entity.tile.TileEntityDragonforge;
import com.github.alexthe666.iceandfire.inventory.ContainerDragonForge;
import com.github.alexthe666.iceandfire.recipe.DragonForgeRecipe;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInGame;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IceAndFireMixinsTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * Returns the registered item for id and registers a plain Item only when none exists, so
     * repeated calls get the same object.
     */
    private static Item item(String id) {
        ResourceLocation key = ResourceLocation.parse(id);
        return BuiltInRegistries.ITEM.containsKey(key) ? BuiltInRegistries.ITEM.get(key)
                : Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties()));
    }

    @Test
    void forgeMenuCarriesTheDragonTypeToTheClient() {
        // The server menu wraps a forge built with type argument 2, while the client menu has no
        // forge, so the client can only learn the type name through synced data.
        TileEntityDragonforge forge = new TileEntityDragonforge(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 2);
        ContainerDragonForge server = new ContainerDragonForge(1, null, null, forge, null);
        ContainerDragonForge client = new ContainerDragonForge(1, null, null, null, null);
        // The synchronizer copies each broadcast data slot straight into the client menu, so
        // broadcastChanges plays the part of network sync.
        server.setSynchronizer((menu, id, value) -> client.setData(id, value));
        server.broadcastChanges();
        assertEquals("lightning", server.getDragonTypeName());
        assertEquals("lightning", client.getDragonTypeName());
    }

    @Test
    void forgeWhereOnlyTheAttunedHeartMatchesGivesNothing() {
        Item heart = item("draconicevolution:dragon_heart");
        Item attuned = item("kubejs:attuned_dragon_heart");
        Item glacial = item("eternal_cultivation:glacial_dragonheart_ingot");
        Item dragonsteel = item("iceandfire:dragonsteel_ice_ingot");
        TileEntityDragonforge forge = new TileEntityDragonforge(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 1);
        forge.setItem(0, new ItemStack(Items.IRON_INGOT));
        forge.setItem(1, new ItemStack(heart));
        // Two recipes share the iron ingot input: the plain heart lists dragonsteel and the
        // attuned heart lists the glacial ingot. With iron and the plain heart loaded, the
        // expected result is empty even though the first recipe names that heart.
        forge.getRecipes().add(new DragonForgeRecipe(Ingredient.of(Items.IRON_INGOT), Ingredient.of(heart), new ItemStack(dragonsteel), "ice", 1000));
        forge.getRecipes().add(new DragonForgeRecipe(Ingredient.of(Items.IRON_INGOT), Ingredient.of(attuned), new ItemStack(glacial), "ice", 1000));
        assertTrue(forge.getCurrentResult(null).isEmpty());

        // With the attuned heart in slot 1, the second recipe's glacial ingot is expected.
        forge.setItem(1, new ItemStack(attuned));
        assertEquals(glacial, forge.getCurrentResult(null).getItem());

        forge.setItem(1, new ItemStack(heart));
        // After a recipe turning the plain heart into the glacial ingot is inserted first, the
        // same plain-heart inputs are expected to give that ingot.
        forge.getRecipes().add(0, new DragonForgeRecipe(Ingredient.of(Items.IRON_INGOT), Ingredient.of(heart), new ItemStack(glacial), "ice", 1000));
        assertEquals(glacial, forge.getCurrentResult(null).getItem());
    }

    @Test
    void petrifyDamageIsFiniteAndLegacyAllTheModiumPilesAreFiltered() {
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        EntityGorgon gorgon = IceAndFire.GORGON.get().create(level);
        EntityDragonBase target = IceAndFire.FIRE_DRAGON.get().create(level);
        // A one-element array lets the listener record the damage, because a lambda can capture
        // only effectively final locals. The identity check on target ignores damage events for
        // any other entity.
        float[] damage = new float[1];
        NeoForge.EVENT_BUS.addListener((LivingDamageEvent.Pre event) -> {
            if (event.getEntity() == target) {
                damage[0] = event.getOriginalDamage();
            }
        });
        gorgon.petrify(target);
        // The pre-event damage must be exactly 1.0E12F, a finite value, and that damage must kill
        // the target.
        assertEquals(1.0E12F, damage[0]);
        assertFalse(target.isAlive());

        // Seeds both id lists, then expects only gold_pile to survive the block filter and only
        // silver_pile the item filter.
        LegacyContentBootstrap.BLOCK_IDS.addAll(List.of("gold_pile", "allthemodium_pile", "vibranium_pile", "unobtainium_pile"));
        LegacyContentBootstrap.ITEM_IDS.addAll(List.of("unobtainium_pile", "silver_pile"));
        assertEquals(List.of("gold_pile"), List.copyOf(LegacyContentBootstrap.findBlockIds()));
        assertEquals(List.of("silver_pile"), List.copyOf(LegacyContentBootstrap.findItemIds()));
    }

    @Test
    void wildDragonsInTheLostCityStayAwakeAtNight() {
        // Both levels share one server and the same day time, so the dimension is the only
        // difference between the dragons compared below.
        MinecraftServer server = new MinecraftServer();
        ServerLevel lostCity = new ServerLevel(server, StandInGame.LOST_CITY);
        ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD);
        lostCity.setDayTime(18000L);
        overworld.setDayTime(18000L);
        EntityDragonBase wild = IceAndFire.ICE_DRAGON.get().create(lostCity);
        // The wild dragon starts asleep, sitting and with sleepProgress 20, and must end fully
        // awake: able to move, not sleeping and with progress reset to 0.
        wild.setSleeping(true);
        wild.setOrderedToSit(true);
        wild.sleepProgress = 20.0F;
        assertTrue(wild.isTimeToWake());
        assertTrue(wild.canMove());
        assertFalse(wild.isSleeping());
        assertEquals(0.0F, wild.sleepProgress);

        // A tame dragon in the same level, and a wild one in the overworld, both keep sleeping and
        // cannot move. That limits the waking to untamed dragons in LOST_CITY.
        EntityDragonBase tame = IceAndFire.ICE_DRAGON.get().create(lostCity);
        tame.setTame(true, false);
        tame.setSleeping(true);
        assertFalse(tame.isTimeToWake());
        assertFalse(tame.canMove());
        EntityDragonBase elsewhere = IceAndFire.ICE_DRAGON.get().create(overworld);
        elsewhere.setSleeping(true);
        assertFalse(elsewhere.isTimeToWake());
        assertFalse(elsewhere.canMove());
    }
}
