/*
 * Client event hooks that run only when both JEI and Modular Machinery Reborn are loaded. On each
 * client tick they drive the controller plugin's polling check. They also register a client
 * command, `/dcjei controllers`, which calls reconcile with hidden controllers restored and
 * reports how many controllers it covered.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = "dimensional_cultivation_core", value = Dist.CLIENT)
public final class MmrControllerJeiEvents {
    /**
     * Checked on every event instead of being cached.
     */
    private static boolean available() {
        return ModList.get().isLoaded("jei") && ModList.get().isLoaded("modular_machinery_reborn");
    }

    @SubscribeEvent
    public static void tick(final ClientTickEvent.Post event) {
        if (available()) {
            // Called every Post tick; the plugin itself only does work on every 20th call.
            MmrControllerJeiPlugin.tick();
        }
    }

    @SubscribeEvent
    public static void commands(final RegisterClientCommandsEvent event) {
        if (!available()) {
            return;
        }

        event.getDispatcher().register(Commands.literal("dcjei")
                .then(Commands.literal("controllers").executes(context -> {
                    try {
                        // Passing true unhides the controllers in every hide mode and re-adds all
                        // of them.
                        final MmrControllerJeiPlugin.Result result = MmrControllerJeiPlugin.reconcile(true);
                        context.getSource().sendSuccess(() -> Component.literal(
                                result.total() == 0
                                        ? "No machine definitions received yet. Wait for the server to finish syncing, then try again."
                                        : "Restored " + result.total() + " machine controllers in JEI. Clear your search and look for Ki Liquefier. Other hidden items and bookmarks were kept."),
                                false);
                        // The controller count becomes the command's result value.
                        return result.total();
                    } catch (final RuntimeException exception) {
                        DimensionalCultivationCore.LOGGER.error("MMR controller JEI recovery failed", exception);
                        context.getSource().sendFailure(Component.literal(
                                "Controller recovery could not finish. Check latest.log for the MMR controller JEI error."));
                        return 0;
                    }
                })));
    }
}
