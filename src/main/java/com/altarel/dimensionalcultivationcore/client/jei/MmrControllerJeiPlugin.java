/*
 * Keeps one controller item per Modular Machinery Reborn machine visible in JEI. At registration
 * the controllers are added as extra ingredients. Because the machine set can change after JEI
 * starts, `tick` polls it every 20 ticks once a runtime exists, and calls `reconcile` when the set
 * changes or a fresh runtime is pending. `reconcile` adds controllers JEI does not know, can
 * optionally unhide them, and counts how many stay hidden. Static fields hold the runtime and
 * polling state shared by the JEI callbacks, `tick` and the client command; they are reset
 * whenever the runtime appears or goes away.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import es.degrassi.mmreborn.ModularMachineryReborn;
import es.degrassi.mmreborn.common.item.ControllerItem;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.IExtraIngredientRegistration;
import mezz.jei.api.runtime.IEditModeConfig;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

@JeiPlugin
public final class MmrControllerJeiPlugin implements IModPlugin {
    private static IJeiRuntime runtime;
    private static Set<ResourceLocation> lastMachines = Set.of();
    private static boolean pending;
    private static int ticks;

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("dimensional_cultivation_core", "mmr_controllers");
    }

    public static List<ItemStack> controllers() {
        if (!ModList.get().isLoaded("modular_machinery_reborn")) {
            return List.of();
        }

        // Skips the dummy machine, sorts by id for a stable order, and drops any empty stacks.
        return ModularMachineryReborn.MACHINES.keySet().stream()
                .filter(id -> !id.equals(DynamicMachine.DUMMY.getRegistryName()))
                .sorted()
                .map(ControllerItem::makeMachineItem)
                .filter(stack -> !stack.isEmpty())
                .toList();
    }

    @Override
    public void registerExtraIngredients(final IExtraIngredientRegistration registration) {
        final List<ItemStack> stacks = controllers();
        if (!stacks.isEmpty()) {
            registration.addExtraItemStacks(stacks);
        }
    }

    @Override
    public void onRuntimeAvailable(final IJeiRuntime value) {
        runtime = value;
        lastMachines = Set.of();
        // pending forces one reconcile on the next check, even when the machine set is empty and
        // so equals the empty lastMachines.
        pending = true;
        ticks = 0;
    }

    @Override
    public void onRuntimeUnavailable() {
        runtime = null;
        lastMachines = Set.of();
        pending = false;
        ticks = 0;
    }

    public static void tick() {
        // Returns before counting, so ticks only advance while a runtime and a world are both
        // present.
        if (runtime == null || Minecraft.getInstance().level == null) {
            return;
        }

        // Only check the machine list every 20 ticks.
        if (++ticks % 20 != 0 || !ModList.get().isLoaded("modular_machinery_reborn")) {
            return;
        }

        // An immutable snapshot, so a later change to the live map shows up as inequality.
        final Set<ResourceLocation> machines = Set.copyOf(ModularMachineryReborn.MACHINES.keySet());
        if (!pending && machines.equals(lastMachines)) {
            return;
        }
        // Recorded before reconcile runs, so a failed attempt is not retried until the set changes
        // again or the command is used.
        lastMachines = machines;
        pending = false;
        try {
            final Result result = reconcile(false);
            DimensionalCultivationCore.LOGGER.info("MMR controller JEI check: {} machines, {} restored, {} user-hidden", result.total(), result.added(), result.hidden());
        } catch (final RuntimeException exception) {
            DimensionalCultivationCore.LOGGER.error("Could not refresh MMR controllers in JEI; use /dcjei controllers to retry", exception);
        }
    }

    /**
     * total is the controller count, added is how many JEI did not know before, and hidden is how
     * many are still hidden by the config file.
     */
    public record Result(int total, int added, int hidden) {}

    public static Result reconcile(final boolean restoreHidden) {
        if (runtime == null) {
            throw new IllegalStateException("JEI is still loading. Try again after joining the world.");
        }
        final IIngredientManager manager = runtime.getIngredientManager();
        final IIngredientHelper<ItemStack> helper = manager.getIngredientHelper(VanillaTypes.ITEM_STACK);
        final List<ItemStack> stacks = controllers();
        if (stacks.isEmpty()) {
            return new Result(0, 0, 0);
        }

        // Computed before anything is added, by looking up each controller's unique id in the
        // ingredient manager.
        final List<ItemStack> missing = stacks.stream()
                .filter(controller -> manager.getIngredientByUid(VanillaTypes.ITEM_STACK, helper.getUniqueId(controller, UidContext.Ingredient)).isEmpty())
                .toList();
        if (restoreHidden) {
            for (final ItemStack stack : stacks) {
                manager.createTypedIngredient(VanillaTypes.ITEM_STACK, stack).ifPresent(ingredient -> {
                    // Unhides the ingredient in every hide mode, then adds all controllers again,
                    // not just the missing ones.
                    for (final IEditModeConfig.HideMode mode : IEditModeConfig.HideMode.values()) {
                        runtime.getEditModeConfig().showIngredientUsingConfigFile(ingredient, mode);
                    }
                });
            }
            manager.addIngredientsAtRuntime(VanillaTypes.ITEM_STACK, stacks);
        } else if (!missing.isEmpty()) {
            manager.addIngredientsAtRuntime(VanillaTypes.ITEM_STACK, missing);
        }

        // Counted after the adds and unhides, so it reflects the state that remains afterwards.
        int hidden = 0;
        for (final ItemStack stack : stacks) {
            final Optional<ITypedIngredient<ItemStack>> typed = manager.createTypedIngredient(VanillaTypes.ITEM_STACK, stack);
            if (typed.isPresent() && runtime.getEditModeConfig().isIngredientHiddenUsingConfigFile(typed.get())) {
                hidden++;
            }
        }
        // added reports the number that were missing, even in the restore path where every stack
        // was passed to the manager.
        return new Result(stacks.size(), missing.size(), hidden);
    }
}
