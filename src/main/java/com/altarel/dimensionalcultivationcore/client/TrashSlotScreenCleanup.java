/*
 * Resets TrashSlot's static GUI handler state through reflection, so its slot component does not
 * outlive the screen it was built for. findAccess looks up the fields once when the class loads
 * and yields null when TrashSlot is absent or its fields cannot be found. On each client tick the
 * component is dropped once its screen is no longer the current one; on logout it is dropped
 * whatever the screen. Dropping it also resets the container settings to TrashSlot's NONE value.
 */
package com.altarel.dimensionalcultivationcore.client;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "dimensional_cultivation_core", value = Dist.CLIENT)
public final class TrashSlotScreenCleanup {
    /**
     * The three reflected fields, plus the NONE constant read from the settings field's type.
     */
    private record Access(Field component, Field screen, Field settings, Object none) {
    }

    private static final Access ACCESS = findAccess();
    /**
     * Set after the first access error, so that cleanup does nothing for the rest of the session.
     */
    private static boolean failed;

    private static Access findAccess() {
        if (!ModList.get().isLoaded("trashslot")) {
            return null;
        }
        try {
            Class<?> handler = Class.forName("net.blay09.mods.trashslot.client.TrashSlotGuiHandler");
            Field component = handler.getDeclaredField("trashSlotComponent");
            Field screen = component.getType().getDeclaredField("screen");
            Field settings = handler.getDeclaredField("currentContainerSettings");
            component.setAccessible(true);
            screen.setAccessible(true);
            settings.setAccessible(true);
            return new Access(component, screen, settings,
                    settings.getType().getField("NONE").get(null));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            DimensionalCultivationCore.LOGGER.warn(
                    "TrashSlot screen cleanup unavailable for this version", error);
            return null;
        }
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) { cleanup(false); }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) { cleanup(true); }

    private static void cleanup(boolean logout) {
        if (ACCESS == null || failed || !Minecraft.getInstance().isSameThread()) {
            return;
        }
        try {
            Object component = ACCESS.component().get(null);
            // Leaves the component in place while its screen is still open, unless the player is
            // logging out.
            if (component == null || !logout
                    && ACCESS.screen().get(component) == Minecraft.getInstance().screen) {
                return;
            }
            ACCESS.settings().set(null, ACCESS.none());
            ACCESS.component().set(null, null);
        } catch (ReflectiveOperationException | RuntimeException error) {
            failed = true;
            DimensionalCultivationCore.LOGGER.warn(
                    "Disabling TrashSlot screen cleanup after an access failure", error);
        }
    }
}
