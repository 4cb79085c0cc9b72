/*
 * Tests start-up and runtime fixes across unrelated mods, after one boot of the loader. Most tests
 * build their own levels, players or registries. Some change shared static state, such as the
 * plugin manager's registries, the client player, the solar panel map and the locked slots, and
 * several of these reset that state at the end.
 */
package com.altarel.dimensionalcultivationcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alexthw.eidolon_repraised.util.DamageTypeData;
import com.aetherteam.aether.event.hooks.DimensionHooks;
import com.mojang.authlib.GameProfile;
import com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.RitualManager;
import com.yanny.aci.manager.CoreClientRegistry;
import com.yanny.aci.manager.CorePluginManager;
import com.yanny.aci.tooltip.TooltipBuilder;
import com.yanny.aci.tooltip.TooltipNode;
import committee.nova.mods.slotlock.SlotLock;
import dev.compactmods.machines.compat.jei.CompactMachinesJeiPlugin;
import dev.ftb.mods.ftbteams.api.property.TeamProperty;
import divinerpg.compat.supplementaries.SupplementariesLoader;
import java.io.File;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.StandInLoader;
import net.unusual.block_factorys_bosses.BlockFactorysBosses;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zeith.solarflux.client.SolarFluxResourcePack;
import org.zeith.solarflux.init.SolarPanelsSF;
import org.zeith.solarflux.panels.SolarPanel;

class StartupFixesTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * Each call makes a new server and overworld level, so tests never share a level.
     */
    private static ServerLevel level() {
        return new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
    }

    @Test
    void loaderChecksAndPortalFrameAnswerWithoutTheirBodies() {
        // Both loader checks must answer true, and water placed at the origin must not be detected
        // as water in a frame.
        assertTrue(SupplementariesLoader.rakedGravelEnabled() && SupplementariesLoader.gravelBricksEnabled());
        ServerLevel level = level();
        level.setBlock(BlockPos.ZERO, Blocks.WATER.defaultBlockState(), 3);
        assertFalse(DimensionHooks.detectWaterInFrame(level, BlockPos.ZERO));
    }

    @Test
    void eidolonDamageTypeComesFromEachLevelsRegistries() {
        // One DamageTypeData is resolved against two levels, each registering its own DamageType
        // under the same key. getHolder must return each level's own instance, so a holder kept
        // from the first level would fail the second assertion.
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("eidolon_repraised:ritual"));
        DamageTypeData data = new DamageTypeData(key);
        ServerLevel first = level();
        ServerLevel second = level();
        DamageType firstType = Registry.register(first.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE), key, new DamageType("ritual"));
        DamageType secondType = Registry.register(second.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE), key, new DamageType("ritual"));
        assertSame(firstType, data.getHolder(first).value());
        assertSame(secondType, data.getHolder(second).value());
    }

    @Test
    void ritualValidationRunsOnlyWithALevel() {
        // With a null level and position, onDataChanged leaves the active ritual data present.
        // With a real level and position, the test expects no active ritual afterwards.
        RitualManager client = new RitualManager(null, null, "ritual");
        client.onDataChanged();
        assertTrue(client.getActiveRitualData().isPresent());
        RitualManager server = new RitualManager(level(), BlockPos.ZERO, "ritual");
        server.onDataChanged();
        assertTrue(server.getActiveRitualData().isEmpty());
    }

    @Test
    void krakenGetsArenaDataAndShowsNoMistWithout() {
        ServerLevel level = level();
        KrakenEntity kraken = BlockFactorysBosses.KRAKEN.get().create(level);
        kraken.setPos(3, 64, 5);
        // Adding the kraken to a server level is expected to set its ship position to where it
        // stands and its ship facing to a horizontal direction.
        level.addFreshEntity(kraken);
        assertEquals(new BlockPos(3, 64, 5), kraken.getEntityData().get(KrakenEntity.DATA_SHIP_POSITION).orElseThrow());
        assertTrue(kraken.getEntityData().get(KrakenEntity.DATA_SHIP_FACING).orElseThrow().getAxis().isHorizontal());

        // A kraken created in a client level never receives that data. Asking it for mist and
        // ticking it must add no particles and leave the position empty.
        KrakenEntity unsynced = BlockFactorysBosses.KRAKEN.get().create(new ClientLevel(Level.OVERWORLD));
        unsynced.displayWaterMistParticles();
        unsynced.tick();
        assertTrue(unsynced.mistParticles.isEmpty());
        assertTrue(unsynced.getEntityData().get(KrakenEntity.DATA_SHIP_POSITION).isEmpty());
    }

    @Test
    void lootTooltipsFallBackToTheClientRegistry() {
        // Both registries are cleared first, so TooltipNode.empty has none to use and must throw
        // IllegalStateException. Once only the client registry is set, both an empty node and a
        // built tooltip must take that registry's tooltip cache as their palette.
        CorePluginManager.INSTANCE.serverRegistry = null;
        CorePluginManager.INSTANCE.clientRegistry = null;
        assertThrows(IllegalStateException.class, TooltipNode::empty);
        CoreClientRegistry<?, ?, ?, ?, ?> client = new CoreClientRegistry<>();
        CorePluginManager.INSTANCE.clientRegistry = client;
        assertSame(client.getTooltipCache(), TooltipNode.empty().palette);
        assertSame(client.getTooltipCache(), new TooltipBuilder().build().palette);
    }

    @Test
    void compactMachinesScanUsesTheConnectionsRegistriesWithoutAServer() {
        // The player's connection carries an empty registry access and no server exists.
        // registerRecipes, called with null, must record that exact access as the scanned
        // registries. The player is then cleared, because Minecraft.getInstance is shared with
        // other tests.
        RegistryAccess.Frozen synced = new RegistryAccess.ImmutableRegistryAccess(List.of());
        Minecraft.getInstance().player = new LocalPlayer(new ClientLevel(Level.OVERWORLD), new ClientPacketListener(synced),
                new GameProfile(UUID.randomUUID(), "Dev"));
        CompactMachinesJeiPlugin plugin = new CompactMachinesJeiPlugin();
        plugin.registerRecipes(null);
        assertSame(synced, plugin.scannedRegistries);
        Minecraft.getInstance().player = null;
    }

    @Test
    void solarPanelResourcesPublishOnceThePanelsAreRegistered() throws Exception {
        ResourceLocation id = ResourceLocation.parse("solarflux:sp_test");
        // The panel's block is registered but its item is not yet, so the pack must return null
        // for the blockstate. Once the BlockItem is registered, the same lookup must give a
        // supplier that yields a resource.
        Block block = Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of()));
        SolarPanelsSF.PANELS.put("sp_test", new SolarPanel(id, block));
        SolarFluxResourcePack pack = new SolarFluxResourcePack();
        ResourceLocation blockstate = ResourceLocation.parse("solarflux:blockstates/sp_test.json");
        assertEquals(null, pack.getResource(PackType.CLIENT_RESOURCES, blockstate));
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        assertNotNull(pack.getResource(PackType.CLIENT_RESOURCES, blockstate).get());
        // Clearing PANELS keeps the test panel out of later tests.
        SolarPanelsSF.PANELS.clear();
    }

    @Test
    void questShopAccountPropertiesAreHiddenAndLocked() {
        // Only the questshop namespace is hidden and locked against player edits; the same path
        // under another namespace keeps the defaults.
        TeamProperty<Integer> coins = new TeamProperty<>(ResourceLocation.parse("questshop:coins"));
        TeamProperty<Integer> other = new TeamProperty<>(ResourceLocation.parse("othermod:coins"));
        assertFalse(coins.isPlayerEditable());
        assertTrue(coins.isHidden());
        assertTrue(other.isPlayerEditable());
        assertFalse(other.isHidden());
    }

    @Test
    void lockedSlotDrainsOffhandSwapPresses() {
        // Two presses are queued on the swap-offhand key while slot 0 is locked. handleInputEvents
        // must consume every queued click, so consumeClick finds none left.
        Options options = new Options(Minecraft.getInstance(), new File("no-game-directory"));
        LocalPlayer player = new LocalPlayer(new ClientLevel(Level.OVERWORLD), null, new GameProfile(UUID.randomUUID(), "Dev"));
        SlotLock.LOCKED.add(0);
        options.keySwapOffhand.click();
        options.keySwapOffhand.click();
        SlotLock.handleInputEvents(options, player);
        assertFalse(options.keySwapOffhand.consumeClick());
        // Clearing LOCKED keeps the locked slot from affecting later tests.
        SlotLock.LOCKED.clear();
    }
}
