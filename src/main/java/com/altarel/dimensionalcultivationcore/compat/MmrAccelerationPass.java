/*
 * Runs up to a given number of extra controller ticks in one call and keeps the active pass in a
 * thread-local that the hook methods consult. Each tick clears a progress flag. tickCores sets it
 * when a core's recipe or progress changes, and recipeTransition sets it directly. The loop stops
 * after a tick with no progress, when the controller pauses, or when it is removed or unformed.
 * Energy hatch syncs for this controller are collected during the pass and run once afterwards.
 */
package com.altarel.dimensionalcultivationcore.compat;

import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;
import es.degrassi.mmreborn.common.manager.crafting.MachineProcessor;
import es.degrassi.mmreborn.common.manager.crafting.MachineProcessorCore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.item.crafting.RecipeHolder;

/** Runs extra controller ticks in one pass, stopping once no core progresses, and defers hatch syncs to its end. */
public final class MmrAccelerationPass {
    private static final ThreadLocal<MmrAccelerationPass> CURRENT = new ThreadLocal<>();
    private final MachineControllerEntity controller;
    private final Map<EnergyHatchEntity, Runnable> energySync = new LinkedHashMap<>();
    private final Map<EnergyHatchEntity, Runnable> blockSync = new LinkedHashMap<>();
    private boolean progressed;

    private MmrAccelerationPass(MachineControllerEntity controller) {
        this.controller = controller;
    }

    public static void advance(MachineControllerEntity controller, int ticks) {
        if (ticks <= 0 || controller.isRemoved() || !controller.isFormed()
                || controller.getLevel() == null || controller.getLevel().isClientSide()) return;
        // The outer pass is restored afterwards, so a nested advance on the same thread does not
        // leave the outer pass's hooks unlinked.
        MmrAccelerationPass previous = CURRENT.get();
        MmrAccelerationPass pass = new MmrAccelerationPass(controller);
        CURRENT.set(pass);
        try {
            for (int i = 0; i < ticks && !controller.isRemoved() && controller.isFormed(); i++) {
                pass.progressed = false;
                controller.doRestrictedTick();
                if (!pass.progressed || controller.isPaused()) break;
            }
        } finally {
            if (previous == null) CURRENT.remove(); else CURRENT.set(previous);
            try {
                // Block-update syncs run first; the inner finally still runs energy syncs if one
                // of them throws.
                pass.blockSync.values().forEach(Runnable::run);
            } finally {
                pass.energySync.values().forEach(Runnable::run);
            }
        }
    }

    public static void tickCores(MachineProcessor processor, List<MachineProcessorCore> cores,
            Consumer<? super MachineProcessorCore> nativeTick) {
        MmrAccelerationPass pass = CURRENT.get();
        // Outside a pass, or for another controller, every core ticks natively, active or not.
        if (pass == null || pass.controller != processor.tile()) {
            cores.forEach(nativeTick);
            return;
        }
        for (MachineProcessorCore core : cores) {
            if (!core.isActive()) continue;
            RecipeHolder<MachineRecipe> recipe = core.getCurrentRecipe();
            float progress = core.getRecipeProgressTime();
            nativeTick.accept(core);
            // Reference comparison of the recipe and exact float comparison of progress catch any
            // change from this core's tick.
            if (recipe != core.getCurrentRecipe() || progress != core.getRecipeProgressTime())
                pass.progressed = true;
        }
    }

    public static void recipeTransition(MachineControllerEntity controller) {
        MmrAccelerationPass pass = CURRENT.get();
        if (pass != null && pass.controller == controller) pass.progressed = true;
    }

    public static void sync(EnergyHatchEntity hatch, boolean blockUpdate, Runnable nativeSync) {
        MmrAccelerationPass pass = CURRENT.get();
        // Hatches in another level or not linked to this controller sync at once.
        if (pass == null || hatch.getLevel() != pass.controller.getLevel()
                || !hatch.getControllerPosSet().contains(pass.controller.getBlockPos())) {
            nativeSync.run();
            return;
        }
        (blockUpdate ? pass.blockSync : pass.energySync).put(hatch, nativeSync);
    }

    private MmrAccelerationPass() { throw new AssertionError(); }
}
