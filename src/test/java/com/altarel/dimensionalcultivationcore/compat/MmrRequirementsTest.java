/*
 * Checks the pack's changes to MMR recipe requirements on bare controllers that are never placed
 * in a level. The nursery_seed function checks the hatch for exactly one seed type without taking
 * anything out. A zero-chance item input is skipped while an output with the same chance is not.
 * The singularity chamber finds item inputs before their full amount is there, and fluid inputs
 * are found on any machine. Recipe finder startup forces a rescan, and loot previews drop empty
 * stacks. Two crystal items are registered once before all tests under the ids the nursery
 * function names.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.degrassi.mmreborn.api.crafting.CraftingResult;
import es.degrassi.mmreborn.api.crafting.CraftingContext;
import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.RecipeRequirement;
import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementFluid;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementFunction;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementItem;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.machine.component.FunctionComponent;
import es.degrassi.mmreborn.common.machine.component.ItemComponent;
import es.degrassi.mmreborn.common.manager.ComponentManager;
import es.degrassi.mmreborn.common.manager.crafting.MachineRecipeFinder;
import es.degrassi.mmreborn.common.manager.handler.ItemHandler;
import es.degrassi.mmreborn.common.manager.handler.slot.HybridTank;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import es.degrassi.mmreborn.common.util.LootTableHelper;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MmrRequirementsTest {
    private static Item lesser;
    private static Item greater;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        lesser = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("ki_cultivation_machinery:lesser_ki_crystal"), new Item(new Item.Properties()));
        greater = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("ki_cultivation_machinery:greater_ki_crystal"), new Item(new Item.Properties()));
    }

    /** A controller with one input item hatch holding the stacks. */
    private static MachineControllerEntity machine(ItemStack... stacks) {
        // The controller is never placed in a level; the hatch is put straight into its
        // found-components map at the position above ZERO, so no structure check is needed to find
        // it.
        MachineControllerEntity controller = new MachineControllerEntity(BlockPos.ZERO, BlockRegistration.CONTROLLER.get().defaultBlockState());
        ItemHandler inventory = new ItemHandler(stacks.length, (slot, stack) -> { });
        // Slot i gets stacks[i], so calling with no stacks gives an empty zero-slot hatch, as the
        // chance test uses.
        for (int slot = 0; slot < stacks.length; slot++) inventory.getInventory().get(slot).setItemStack(stacks[slot]);
        controller.getFoundComponentsMap().put(BlockPos.ZERO.above(), Optional.of(new ItemComponent(IOType.INPUT, inventory)));
        return controller;
    }

    private static ICraftingContext context(MachineControllerEntity controller, String machine) {
        return new CraftingContext(controller, new MachineRecipe(ResourceLocation.parse(machine), 20, 0), 1.0F);
    }

    /**
     * Runs nursery_seed with one argument, the lesser crystal id, as if in the spirit geode
     * nursery. It returns "success" or the failure message text, so tests can compare plain
     * strings.
     */
    private static String seed(MachineControllerEntity controller, String function) {
        CraftingResult result = new RequirementFunction(function, List.of("ki_cultivation_machinery:lesser_ki_crystal"))
                .execute(new FunctionComponent(), context(controller, "kubejs:spirit_geode_nursery"));
        return result.isSuccess() ? "success" : result.getMessage().getString();
    }

    @Test
    void nurserySeedPassesForOneSeedTypeAndKeepsIt() {
        ItemStack crystal = new ItemStack(lesser, 2);
        MachineControllerEntity controller = machine(new ItemStack(Items.STICK), crystal);
        // A stick next to the crystals does not count as a second seed type, so the check passes.
        assertEquals("success", seed(controller, "dimensional_cultivation_core:nursery_seed"));
        // The count is still 2 after a successful check, so the function only inspects the hatch
        // and consumes nothing.
        assertEquals(2, crystal.getCount());
        assertEquals("Use only one seed type: a Ki Crystal tier, Jadeleaf Herb, or Ironbone Root.",
                seed(machine(crystal, new ItemStack(greater)), "dimensional_cultivation_core:nursery_seed"));
        assertTrue(seed(machine(new ItemStack(Items.STICK)), "dimensional_cultivation_core:nursery_seed").startsWith("Place the recipe's Ki Crystal"));
        // An id the pack does not handle falls through to the plain unknown-function failure.
        assertEquals("Unknown function kubejs:other", seed(controller, "kubejs:other"));
    }

    @Test
    void zeroChanceItemInputsAreAlwaysSkipped() {
        // Every roll returns 0, the lowest value any roll can take, so a skip below comes from the
        // zero chance itself, not from an unlucky roll.
        RandomSource zeroRoll = new RandomSource() {
            public void setSeed(long seed) { }

            public int nextInt(int bound) { return 0; }

            public float nextFloat() { return 0.0F; }

            public double nextDouble() { return 0.0; }
        };
        ICraftingContext context = context(machine(), "kubejs:any");
        // The input with chance 0.0 is skipped, while the output below, with the same chance and
        // roll, is not.
        assertTrue(new RecipeRequirement<>(new RequirementItem(IOType.INPUT, new SizedIngredient(Ingredient.of(lesser), 1)), 0.0F).shouldSkip(zeroRoll, context));
        assertFalse(new RecipeRequirement<>(new RequirementItem(IOType.OUTPUT, new SizedIngredient(Ingredient.of(lesser), 1)), 0.0F).shouldSkip(zeroRoll, context));
    }

    @Test
    void chamberItemInputsAndFluidInputsAreFoundBeforeTheirAmountIsThere() {
        // The hatch holds 10 crystals against a requirement of 64, and the tank holds 500 of the
        // 1000 millibuckets asked for.
        MachineControllerEntity controller = machine(new ItemStack(lesser, 10));
        HybridTank tank = new HybridTank(1000);
        tank.setFluid(new FluidStack(Fluids.WATER, 500));
        controller.getFoundComponentsMap().put(BlockPos.ZERO.below(), Optional.of(new MachineComponent<>(IOType.INPUT, tank)));
        ComponentManager manager = new ComponentManager(controller);
        RequirementItem crystals = new RequirementItem(IOType.INPUT, new SizedIngredient(Ingredient.of(lesser), 64));
        // In the singularity compression chamber the short crystal hatch is still found, so the
        // recipe can start before all 64 are in.
        assertTrue(manager.getComponent(crystals, context(controller, "kubejs:singularity_compression_chamber")).isPresent());
        // Any other machine id keeps the full-amount check and finds no hatch.
        assertTrue(manager.getComponent(crystals, context(controller, "kubejs:other_machine")).isEmpty());
        // The half-full tank is found even on another machine, so fluid inputs are matched before
        // their amount is there on every machine.
        assertTrue(manager.getComponent(new RequirementFluid(IOType.INPUT, new FluidStack(Fluids.WATER, 1000)),
                context(controller, "kubejs:other_machine")).isPresent());
    }

    @Test
    void recipeReloadRescansAndLootPreviewsDropEmptyStacks() {
        MachineRecipeFinder finder = new MachineRecipeFinder();
        finder.init();
        // A fresh finder reports its components as changed right after init, so its first pass
        // does a full rescan.
        assertTrue(finder.isComponentChanged());

        ResourceLocation table = ResourceLocation.parse("kubejs:chests/test");
        // The table lists a stick and an empty stack; after generate, only the stick is left in
        // the preview.
        LootTableHelper.LOOT_TABLES.put(table, List.of(new ItemStack(Items.STICK), ItemStack.EMPTY));
        LootTableHelper.generate(new MinecraftServer());
        assertEquals(List.of(Items.STICK), LootTableHelper.getLoots(table).stream().map(loot -> loot.stack().getItem()).toList());
    }
}
