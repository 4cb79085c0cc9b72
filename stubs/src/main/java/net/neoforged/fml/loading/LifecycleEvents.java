// Stand-in for FML's lifecycle: the mod-bus events the loader posts after constructing the mods, in the game's order.
package net.neoforged.fml.loading;

import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.ClientCommandHandler;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraft.client.Minecraft;

final class LifecycleEvents {
    private LifecycleEvents() {
    }

    static void post(IEventBus modBus) {
        Registries.registrationOrder().forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new BlockEntityTypeAddBlocksEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        // Only the functional blocks tab is built; the game posts this once per creative tab.
        modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterClientReloadListenersEvent(Minecraft.getInstance().getResourceManager()));
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        // Posted once here; the client posts it on each command tree from the server.
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(ClientCommandHandler.getDispatcher()));
    }
}
