/*
 * Checks the crafting recipe that repairs a damaged tool with its material. One quarter of the
 * tool's maximum durability is restored per material, with the result clamped at zero damage.
 * `boot` creates one level and registers the items and tags every test shares. `craft` pads the
 * given stacks into a 3 by 3 grid, asks the level's recipe manager for a match, and assembles it.
 * Tests cover the repair amount, the recipe's id and serializer, and the inputs that must not
 * match.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ToolRepairRecipeTest {
    private static ServerLevel level;
    private static Item hammer;
    private static Item woodenHammer;
    private static Item planks;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        // `item` reuses an existing registration, so this hammer is the same one the other test
        // class uses.
        hammer = item("exdeorum:iron_hammer", new Item.Properties().durability(200));
        woodenHammer = item("exdeorum:wooden_hammer", new Item.Properties().durability(3));
        planks = item("minecraft:oak_planks", new Item.Properties());
        // These tag entries make the iron ingot and the planks item count as repair materials for
        // the two hammers.
        tag("c:ingots/iron", Items.IRON_INGOT);
        tag("minecraft:planks", planks);
    }

    static Item item(String id, Item.Properties properties) {
        ResourceLocation location = ResourceLocation.parse(id);
        return BuiltInRegistries.ITEM.getOptional(location)
                .orElseGet(() -> Registry.register(BuiltInRegistries.ITEM, location, new Item(properties)));
    }

    private static void tag(String tag, Item item) {
        // Adds the item's registry key to the id set of the named tag.
        BuiltInRegistries.ITEM.tagIds(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag)))
                .add(BuiltInRegistries.ITEM.getKey(item));
    }

    private static ItemStack worn(Item tool, int damage) {
        ItemStack stack = new ItemStack(tool);
        stack.setDamageValue(damage);
        return stack;
    }

    private static Optional<RecipeHolder<CraftingRecipe>> find(CraftingInput grid) {
        return level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level);
    }

    private static Optional<ItemStack> craft(ItemStack... stacks) {
        List<ItemStack> items = new ArrayList<>(List.of(stacks));
        // Fills the unused cells with empty stacks. More than nine stacks would make the count
        // negative, and `nCopies` would throw.
        items.addAll(Collections.nCopies(9 - stacks.length, ItemStack.EMPTY));
        CraftingInput grid = CraftingInput.of(3, 3, items);
        // Empty when no recipe matches. Otherwise the matched recipe builds the result from the
        // same grid.
        return find(grid).map(holder -> holder.value().assemble(grid, level.registryAccess()));
    }

    @Test
    void wornIronHammerWithAnIronIngotIsRepairedByAQuarter() {
        ItemStack tool = worn(hammer, 199);
        ItemStack repaired = craft(tool, new ItemStack(Items.IRON_INGOT)).orElseThrow();
        assertSame(hammer, repaired.getItem());
        // 200 / 4 = 50, so 199 damage drops to 149.
        assertEquals(199 - tool.getMaxDamage() / 4, repaired.getDamageValue());
        // A stick is not the hammer's material, so nothing matches.
        assertEquals(Optional.empty(), craft(tool, new ItemStack(Items.STICK)));
    }

    @Test
    void theRecipeFileTurnsOnTheRepairSerializer() {
        // A 1 by 2 grid also matches, so the recipe does not need the full 3 by 3 layout.
        CraftingInput grid = CraftingInput.of(1, 2, List.of(worn(hammer, 10), new ItemStack(Items.IRON_INGOT)));
        RecipeHolder<CraftingRecipe> holder = find(grid).orElseThrow();
        assertEquals(ResourceLocation.parse("dimensional_cultivation_core:tool_material_repair"), holder.id());
        assertSame(PackToolRepair.REPAIR.get(), holder.value().getSerializer());
    }

    @Test
    void eachMaterialRepairsAQuarterDownToNoDamage() {
        ItemStack tool = worn(hammer, new ItemStack(hammer).getMaxDamage() - 1);
        ItemStack ingot = new ItemStack(Items.IRON_INGOT);
        // Two ingots repair 2 × 50 = 100, so 199 damage becomes 99.
        assertEquals(tool.getDamageValue() - 2 * (tool.getMaxDamage() / 4), craft(tool, ingot, ingot).orElseThrow().getDamageValue());
        // 20 - 100 would be negative, so the damage is clamped to 0.
        assertEquals(0, craft(worn(hammer, 20), ingot, ingot).orElseThrow().getDamageValue());
        // A tool too small for a quarter still repairs one point; a wooden hammer takes planks.
        assertEquals(1, craft(worn(woodenHammer, 2), new ItemStack(planks)).orElseThrow().getDamageValue());
    }

    @Test
    void healthyToolsTwoToolsOrNoMaterialDoNotMatch() {
        ItemStack ingot = new ItemStack(Items.IRON_INGOT);
        // An undamaged tool, two tools, no material, or mixed materials all give no match.
        assertTrue(craft(worn(hammer, 0), ingot).isEmpty());
        assertTrue(craft(worn(hammer, 50), worn(hammer, 50), ingot).isEmpty());
        assertTrue(craft(worn(hammer, 50)).isEmpty());
        assertTrue(craft(worn(hammer, 50), ingot, new ItemStack(planks)).isEmpty());
    }
}
