/*
 * Tests the pack's JEI plugins through the PluginLoader that StandInLoader.runJei returns, reading
 * its recipes, catalysts, categories, ingredients, hidden set and slot layouts. It covers the
 * Dragon Forge recipe and assembly pages, and checks that each plugin stays silent when its mod
 * isn't loaded. It also covers the one-per-JEI transfer handler, Modular Machinery Reborn
 * controllers as extra ingredients, the "dcjei controllers" restore command and the tick-based
 * re-adding of missing controllers. Further tests cover the optional crowns panel on KubeJS
 * machine previews and the setup guide pages for PackagedAuto, AE2 autocrafting and Stygian
 * automation. Machines are added to the static MACHINES map by the machine helper and persist
 * across tests, and ModList flags are always reset in finally blocks.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.dimensionalcultivationcore.compat.DragonForgeAssembly;
import com.altarel.dimensionalcultivationcore.compat.RoofAcceleration;
import com.fish_dan_.data_energistics.client.jei.entrypoint.DataEnergisticsJeiEntrypointLoader;
import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.recipe.DragonForgeRecipe;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.elements.ItemSlot;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Label;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Scene;
import com.mojang.brigadier.CommandDispatcher;
import es.degrassi.mmreborn.ModularMachineryReborn;
import es.degrassi.mmreborn.api.Pattern;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.common.integration.xei.MultiblockRecipe;
import es.degrassi.mmreborn.common.item.ControllerItem;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.registration.ItemRegistration;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JeiPluginsTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @SuppressWarnings("unchecked")
    private static <T> IRecipeCategory<T> category(PluginLoader jei, Object type) {
        return (IRecipeCategory<T>) jei.categories.stream().filter(c -> c.getRecipeType() == type).findFirst().orElseThrow();
    }

    private static List<String> items(List<PluginLoader.Slot> slots, RecipeIngredientRole role) {
        // Keeps only visible slots of the given role before formatting, so hidden output slots and
        // render-only diagram slots can be asserted apart.
        return items(slots.stream().filter(slot -> slot.role() == role && slot.visible()).toList());
    }

    private static List<String> items(List<PluginLoader.Slot> slots) {
        // Formats each slot as "count registry-id" of its first stack, for example "17
        // iceandfire:dragonforge_ice_brick". Slots with several stacks contribute only the first
        // one.
        return slots.stream()
                .map(slot -> slot.stacks().getFirst().getCount() + " " + BuiltInRegistries.ITEM.getKey(slot.stacks().getFirst().getItem()))
                .toList();
    }

    @Test
    void dragonForgePagesShowTheLevelsForgeRecipesAndTheAssemblies() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        // One fire recipe is loaded into a fresh client level, which is set on Minecraft only
        // while JEI runs and cleared straight after so other tests see no level.
        level.getRecipeManager().replaceRecipes(List.of(new RecipeHolder<>(ResourceLocation.parse("iceandfire:fire_steel"),
                new DragonForgeRecipe(Ingredient.of(Items.IRON_INGOT), Ingredient.of(IceAndFire.PIXIE_DUST.get()), new ItemStack(Items.IRON_INGOT), "FIRE", 1000))));
        Minecraft.getInstance().level = level;
        PluginLoader jei = StandInLoader.runJei();
        Minecraft.getInstance().level = null;

        // Fire gets the single recipe, while ice gets an empty list rather than no entry, so each
        // forge type is registered even with no recipes.
        assertEquals(1, jei.recipes.get(DragonForgeJeiPlugin.FIRE_DRAGON_FORGE_TYPE).size());
        assertEquals(List.of(), jei.recipes.get(DragonForgeJeiPlugin.ICE_DRAGON_FORGE_TYPE));
        DragonForgeJeiRecipe forge = (DragonForgeJeiRecipe) jei.recipes.get(DragonForgeJeiPlugin.FIRE_DRAGON_FORGE_TYPE).getFirst();
        GuiGraphics page = jei.draw(category(jei, DragonForgeJeiPlugin.FIRE_DRAGON_FORGE_TYPE), forge);
        assertTrue(page.drawn.stream().anyMatch(d -> d.what().equals("Requires Fire Dragon Breath")));
        // The page must show the recipe's 1000 as "50.0 seconds" and name the required breath.
        assertTrue(page.drawn.stream().anyMatch(d -> d.what().equals("50.0 seconds")));
        assertEquals("Lightning Dragon Forge", category(jei, DragonForgeJeiPlugin.LIGHTNING_DRAGON_FORGE_TYPE).getTitle().getString());

        // Assembly pages are the full DragonForgeAssembly.all() list. The ice layout's inputs add
        // up to 17 + 8 + 1 + 1 = 27 blocks, matching the 27-slot diagram of the next test.
        assertEquals(DragonForgeAssembly.all(), jei.recipes.get(DragonForgeJeiPlugin.ASSEMBLY_TYPE));
        List<PluginLoader.Slot> ice = jei.layout(category(jei, DragonForgeJeiPlugin.ASSEMBLY_TYPE), new DragonForgeAssembly("ice"));
        assertEquals(List.of("17 iceandfire:dragonforge_ice_brick", "8 iceandfire:dragon_bone_block",
                "1 iceandfire:dragonforge_ice_core_disabled", "1 iceandfire:dragonforge_ice_input"), items(ice, RecipeIngredientRole.INPUT));
        // Three catalysts are expected for the assembly type.
        assertEquals(3, jei.catalysts.get(DragonForgeJeiPlugin.ASSEMBLY_TYPE).size());
    }

    @Test
    void assemblyDiagramPlacesCornersCoreAndInputLayerByLayer() {
        PluginLoader jei = StandInLoader.runJei();
        List<PluginLoader.Slot> slots = jei.layout(category(jei, DragonForgeJeiPlugin.ASSEMBLY_TYPE), new DragonForgeAssembly("fire"));
        // The render-only slots form the block diagram: 27 positions, 8 of them bone blocks.
        List<String> diagram = items(slots, RecipeIngredientRole.RENDER_ONLY);
        assertEquals(27, diagram.size());
        assertEquals(8, diagram.stream().filter(id -> id.endsWith("dragon_bone_block")).count());
        // The input block is looked up by position, x = 7 + 78 + 18 = 103 and y = 30, and must
        // carry the "Middle layer, front row" tooltip.
        PluginLoader.Slot input = slots.stream().filter(slot -> slot.x() == 7 + 78 + 18 && slot.y() == 30).findFirst().orElseThrow();
        assertEquals("iceandfire:dragonforge_fire_input", BuiltInRegistries.ITEM.getKey(input.stacks().getFirst().getItem()).toString());
        assertEquals("Middle layer, front row", input.tooltip().getFirst().getString());
        // Exactly one slot is invisible, and it has the OUTPUT role.
        assertEquals(List.of(RecipeIngredientRole.OUTPUT), slots.stream().filter(slot -> !slot.visible()).map(PluginLoader.Slot::role).toList());
        // part rejects the index 2 passed as its first argument with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DragonForgeAssembly("fire").part(2, 0, 0));
    }

    @Test
    void pluginsRegisterNothingWithoutTheirMods() {
        // Turning iceandfire off must drop both Dragon Forge categories and the assembly recipes;
        // the flag is switched back in finally because ModList is shared.
        ModList.get().setLoaded("iceandfire", false);
        try {
            PluginLoader jei = StandInLoader.runJei();
            assertFalse(jei.recipes.containsKey(DragonForgeJeiPlugin.ASSEMBLY_TYPE));
            assertTrue(jei.categories.stream().noneMatch(c -> c instanceof DragonForgeAssemblyCategory || c instanceof DragonForgeRecipeCategory));
        } finally {
            ModList.get().setLoaded("iceandfire", true);
        }
        // A KubeJS machine exists before the mods are turned off, so finding no controller
        // ingredients shows the plugin skipped them and not that there was nothing to add.
        machine("kubejs:ki_liquefier");
        List.of("ldlib2", "modular_machinery_reborn").forEach(mod -> ModList.get().setLoaded(mod, false));
        try {
            PluginLoader jei = StandInLoader.runJei();
            // With ldlib2 and Modular Machinery Reborn off, none of the three guide types may have
            // recipes, catalysts or a category.
            for (Object type : List.of(PackagedAutoGuideJeiPlugin.TYPE, Ae2AutocraftingJeiPlugin.TYPE, StygianAutomationJeiPlugin.TYPE)) {
                assertFalse(jei.recipes.containsKey(type) || jei.catalysts.containsKey(type));
                assertTrue(jei.categories.stream().noneMatch(c -> c.getRecipeType() == type));
            }
            assertTrue(jei.ingredients.keySet().stream().noneMatch(uid -> uid.startsWith("modular_machinery_reborn:controller:")));
        } finally {
            List.of("ldlib2", "modular_machinery_reborn").forEach(mod -> ModList.get().setLoaded(mod, true));
        }
    }

    @Test
    void dataEnergisticsRegistersItsTransferHandlerWithEveryNewJeiButOnceWithEach() {
        PluginLoader first = StandInLoader.runJei();
        PluginLoader second = StandInLoader.runJei();
        // Each new JEI run gets exactly one transfer handler.
        assertEquals(1, first.transferHandlers.size());
        assertEquals(1, second.transferHandlers.size());
        // Calling the entrypoint again on the same loader must not add a second handler.
        DataEnergisticsJeiEntrypointLoader.initialize(second);
        assertEquals(1, second.transferHandlers.size());
    }

    private static DynamicMachine machine(String id) {
        // Builds a machine with an empty pattern and registers it in the static MACHINES map by
        // id, replacing any earlier machine with the same id; entries stay for later tests.
        DynamicMachine machine = new DynamicMachine(ResourceLocation.parse(id), new Structure(new Pattern(Map.of())));
        ModularMachineryReborn.MACHINES.put(machine.getRegistryName(), machine);
        return machine;
    }

    @Test
    void mmrControllersAreExtraIngredientsAndTheCommandRestoresHiddenOnes() {
        String liquefier = "modular_machinery_reborn:controller:" + machine("kubejs:ki_liquefier").getRegistryName();
        String condenser = "modular_machinery_reborn:controller:" + machine("kubejs:ki_condenser").getRegistryName();
        // DUMMY is added to the map, so the count subtracts one: every other machine gets a
        // controller ingredient, DUMMY doesn't.
        ModularMachineryReborn.MACHINES.put(DynamicMachine.DUMMY.getRegistryName(), DynamicMachine.DUMMY);
        PluginLoader jei = StandInLoader.runJei();
        int machines = ModularMachineryReborn.MACHINES.size() - 1;
        assertEquals(machines, jei.ingredients.keySet().stream().filter(uid -> uid.startsWith("modular_machinery_reborn:controller:")).count());
        assertTrue(jei.ingredients.containsKey(liquefier) && jei.ingredients.containsKey(condenser));

        // One controller is hidden and another removed, to test both ways a controller can go
        // missing.
        jei.hidden.add(liquefier);
        jei.ingredients.remove(condenser);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Posting the registration event fills a fresh dispatcher with the mod's client commands.
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        CommandSourceStack source = new CommandSourceStack();
        // The command returns the number of machines restored and sends one message with that
        // count; afterwards the hidden set is empty and the removed condenser is back.
        assertEquals(machines, dispatcher.execute("dcjei controllers", source));
        assertEquals("Restored " + machines + " machine controllers in JEI. Clear your search and look for Ki Liquefier. Other hidden items and bookmarks were kept.",
                source.messages.getFirst().getString());
        assertEquals(Set.of(), jei.hidden);
        assertTrue(jei.ingredients.containsKey(condenser));
    }

    @Test
    void controllerSubtypesFollowTheMachineIdAndMissingOnesComeBackOnTheTwentiethTick() {
        PluginLoader jei = StandInLoader.runJei();
        // The plain controller item's uid ends with the dummy machine id, while a machine item's
        // uid uses that machine's id, here "kubejs:ki_press".
        assertEquals("modular_machinery_reborn:controller:modular_machinery_reborn:dummy",
                jei.uid(new ItemStack(ItemRegistration.CONTROLLER.get()), UidContext.Ingredient));
        // ki_press is added after runJei, so JEI doesn't have it yet and only the tick handler can
        // add it.
        String press = jei.uid(ControllerItem.makeMachineItem(machine("kubejs:ki_press").getRegistryName()), UidContext.Ingredient);
        assertEquals("modular_machinery_reborn:controller:kubejs:ki_press", press);

        // The tick handler is given a level; 19 ticks leave the controller missing and the 20th
        // adds it. The level is cleared after so other tests see none.
        Minecraft.getInstance().level = new ClientLevel(Level.OVERWORLD);
        for (int tick = 0; tick < 19; tick++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        assertFalse(jei.ingredients.containsKey(press));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Minecraft.getInstance().level = null;
        assertTrue(jei.ingredients.containsKey(press));
    }

    @Test
    void kubejsMachinePreviewGainsTheOptionalCrownsPanel() throws Exception {
        // The crowns panel is the root's last child, with one item slot per crown in the order
        // MERIDIAN, CELESTIAL, SOVEREIGN, each with id PANEL_ID + "_" + multiplier.
        UIElement root = new MultiblockRecipe(machine("kubejs:ki_liquefier")).createModularUI().ui.rootElement;
        UIElement panel = root.getChildren().getLast();
        assertEquals(OptionalCrownsPreview.PANEL_ID, panel.getId());
        assertEquals(List.of(RoofAcceleration.MERIDIAN.get(), RoofAcceleration.CELESTIAL.get(), RoofAcceleration.SOVEREIGN.get()).stream()
                        .map(crown -> OptionalCrownsPreview.PANEL_ID + "_" + crown.multiplier).toList(),
                panel.selfAndAllChildren().filter(ItemSlot.class::isInstance).map(UIElement::getId).toList());
        // The first child's height must be 124, and the scene's orthoRange 0.75.
        assertEquals(124F, root.getChildren().getFirst().style.values.get("height"));
        assertEquals(0.75F, ((Scene) root.selfAndAllChildren().filter(Scene.class::isInstance).findFirst().orElseThrow()).settings.get("orthoRange"));

        JsonObject lang;
        // Reads the mod's English language file from the classpath to check the panel's texts
        // against it.
        try (var in = ClassLoader.getSystemResourceAsStream("assets/dimensional_cultivation_core/lang/en_us.json")) {
            lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Every tooltip and label text in the panel must be a key present in en_us.json; the
        // failure message names the missing one.
        panel.selfAndAllChildren().flatMap(element -> Stream.concat(element.style.tooltips.stream(),
                        element instanceof Label label ? Stream.of(label.getText()) : Stream.empty()))
                .forEach(text -> assertTrue(lang.has(text.getString()), text.getString()));
    }

    @Test
    void crownsPanelIsAddedOnceAndOnlyToKubejsMachines() {
        // A machine outside the kubejs namespace gets no panel.
        UIElement own = new MultiblockRecipe(machine("modular_machinery_reborn:sample")).createModularUI().ui.rootElement;
        assertTrue(own.selfAndAllChildren().noneMatch(element -> OptionalCrownsPreview.PANEL_ID.equals(element.getId())));
        ModularUI ui = new MultiblockRecipe(machine("kubejs:ki_press")).createModularUI();
        // createModularUI already adds the panel for a KubeJS machine, so a second append must
        // leave exactly one.
        OptionalCrownsPreview.append(machine("kubejs:ki_press"), ui);
        assertEquals(1, ui.ui.rootElement.selfAndAllChildren().filter(element -> OptionalCrownsPreview.PANEL_ID.equals(element.getId())).count());
    }

    @Test
    void setupGuidePagesRegisterWithTheirCatalystsAndBuildTheirUi() {
        // Registers any of these catalyst items not already present; getOptional with orElseGet
        // avoids registering an id twice when another test added it first.
        List.of("kubejs:meridian_lattice", "packagedauto:packager", "packagedauto:unpackager", "packagedexcrafting:basic_crafter",
                "packagedauto:packager_extension", "packagedauto:recipe_holder", "ae2:pattern_provider", "ae2:molecular_assembler",
                "pipez:item_pipe").forEach(id -> BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(id))
                .orElseGet(() -> Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()))));
        PluginLoader jei = StandInLoader.runJei();

        // The PackagedAuto type lists every Guide value in declaration order, with one catalyst
        // per entry in CATALYSTS.
        assertEquals(List.of(PackagedAutoGuideJeiPlugin.Guide.values()), jei.recipes.get(PackagedAutoGuideJeiPlugin.TYPE));
        assertEquals(PackagedAutoGuideJeiPlugin.CATALYSTS.size(), jei.catalysts.get(PackagedAutoGuideJeiPlugin.TYPE).size());
        // The EXPAND page shows, in order, 1 packager, 1 unpackager, 5 crafters, 8 extensions and
        // 2 recipe holders.
        assertEquals(List.of("1 packagedauto:packager", "1 packagedauto:unpackager", "5 packagedexcrafting:basic_crafter",
                "8 packagedauto:packager_extension", "2 packagedauto:recipe_holder"),
                items(jei.layout(category(jei, PackagedAutoGuideJeiPlugin.TYPE), PackagedAutoGuideJeiPlugin.Guide.EXPAND)));

        assertEquals(List.of(Ae2AutocraftingJeiPlugin.Guide.TOWER), jei.recipes.get(Ae2AutocraftingJeiPlugin.TYPE));
        assertEquals(Ae2AutocraftingJeiPlugin.CATALYSTS.size(), jei.catalysts.get(Ae2AutocraftingJeiPlugin.TYPE).size());
        // The AE2 tower page shows 3 pattern providers and 12 molecular assemblers.
        assertEquals(List.of("3 ae2:pattern_provider", "12 ae2:molecular_assembler"),
                items(jei.layout(category(jei, Ae2AutocraftingJeiPlugin.TYPE), Ae2AutocraftingJeiPlugin.Guide.TOWER)));

        assertEquals(List.of(StygianAutomationJeiPlugin.Guide.SETUP), jei.recipes.get(StygianAutomationJeiPlugin.TYPE));
        // The Stygian page has 8 catalysts, and its layout includes 3 item pipes.
        assertEquals(8, jei.catalysts.get(StygianAutomationJeiPlugin.TYPE).size());
        assertTrue(items(jei.layout(category(jei, StygianAutomationJeiPlugin.TYPE), StygianAutomationJeiPlugin.Guide.SETUP))
                .contains("3 pipez:item_pipe"));
    }

    @Test
    void guideLayoutsPlaceTheirBlocks() {
        assertEquals(3, PackagedAutoGuideCategory.layoutBlocks().size());
        // Without a guide the PackagedAuto layout has 3 blocks, and EXPAND adds 8 + 4 for 15. The
        // AE2 tower's 15 equals its 3 providers plus 12 assemblers.
        assertEquals(3 + 8 + 4, PackagedAutoGuideCategory.layoutBlocks(PackagedAutoGuideJeiPlugin.Guide.EXPAND).size());
        assertEquals(15, Ae2AutocraftingCategory.layoutBlocks(Ae2AutocraftingJeiPlugin.Guide.TOWER).size());
        assertEquals(8, StygianAutomationCategory.layoutBlocks().size());
    }
}
