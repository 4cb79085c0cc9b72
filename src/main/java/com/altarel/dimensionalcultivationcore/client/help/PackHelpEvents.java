/*
 * Client-side event hooks. One registers the /cultivation_help command, which opens the first
 * guide page. The other calls PackControls.initialize on every client tick so the one-time preset
 * check runs as soon as options are loaded.
 */
package com.altarel.dimensionalcultivationcore.client.help;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = "dimensional_cultivation_core", value = Dist.CLIENT)
public final class PackHelpEvents {
    @SubscribeEvent
    public static void commands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("cultivation_help").executes(context -> {
            // The screen change is queued on the client rather than made inside command execution.
            Minecraft.getInstance().tell(() ->
                    Minecraft.getInstance().setScreen(new CultivationHelpScreen(0)));
            // Returning 1 reports the command as successful.
            return 1;
        }));
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        // This is cheap after the first run because initialize returns at once once its flag is
        // set.
        PackControls.initialize(Minecraft.getInstance());
    }
}
