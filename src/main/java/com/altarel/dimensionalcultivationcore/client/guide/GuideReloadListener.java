/*
 * Registers a client resource reload listener on the mod event bus, which calls
 * PackGuideHotkey.resourcesReloaded after every client resource reload.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

@EventBusSubscriber(modid = "dimensional_cultivation_core", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class GuideReloadListener {
	@SubscribeEvent
	public static void register(RegisterClientReloadListenersEvent event) {
		// The cast picks the single-method reload listener type, so a lambda can serve as the
		// listener.
		event.registerReloadListener((ResourceManagerReloadListener)
				manager -> PackGuideHotkey.resourcesReloaded());
	}
}
