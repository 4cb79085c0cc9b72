/*
 * Clears GeckoLib's static MolangQueries actor when it points at a level other than the client's
 * current one, and always clears it on logout. Handles to the ACTOR field, its level() accessor
 * and clearActor are found by reflection once, when the class loads. Client ticks and logout both
 * run the same check on the client thread. If GeckoLib is absent or the lookup fails, the handles
 * stay null and nothing runs. If a call fails later, the cleanup switches itself off for the rest
 * of the session.
 */
package com.altarel.dimensionalcultivationcore.client;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Keeps a stale world from remaining in GeckoLib's global MoLang query actor.
 */
@EventBusSubscriber(modid = "dimensional_cultivation_core", value = Dist.CLIENT)
public final class GeckoWorldContextCleanup {

    /**
     * Holds a getter for the ACTOR field, the actor's level accessor adapted to take an Object,
     * and the static clearActor method.
     */
    private record Access(MethodHandle actor, MethodHandle level, MethodHandle clear) {}

    private static final Access ACCESS = findAccess();
    /**
     * Set after the first failure during a call and never reset, which stops all later cleanup.
     */
    private static boolean failed;

    private static Access findAccess() {
        if (!ModList.get().isLoaded("geckolib")) return null;
        try {
            var queries = Class.forName("software.bernie.geckolib.loading.math.MolangQueries");
            var field = queries.getDeclaredField("ACTOR");
            field.setAccessible(true);
            var lookup = MethodHandles.lookup();
            // The asType adaptations fix exact signatures, so the invokeExact calls below use only
            // Object and Level and never name GeckoLib's own classes.
            return new Access(lookup.unreflectGetter(field).asType(MethodType.methodType(Object.class)),
                    lookup.unreflect(field.getType().getMethod("level"))
                            .asType(MethodType.methodType(Level.class, Object.class)),
                    lookup.unreflect(queries.getMethod("clearActor")));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            DimensionalCultivationCore.LOGGER.warn(
                    "GeckoLib world-context cleanup unavailable for this version", error);
            return null;
        }
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        cleanup(false);
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        cleanup(true);
    }

    private static void cleanup(boolean disconnecting) {
        if (ACCESS == null || failed) return;
        var mc = Minecraft.getInstance();
        // The actor is read and cleared only on the client thread; calls from any other thread
        // return at once.
        if (!mc.isSameThread()) return;
        try {
            var actor = (Object) ACCESS.actor().invokeExact();
            if (actor == null) return;
            var level = (Level) ACCESS.level().invokeExact(actor);
            // Clears on disconnect no matter what. Otherwise it clears when the actor's level is
            // not the current one, which includes the case where mc.level is null after leaving a
            // world.
            if (disconnecting || level != mc.level) ACCESS.clear().invokeExact();
        } catch (Throwable error) {
            // JVM errors and ThreadDeath are rethrown. Any other failure turns the cleanup off, so
            // it does not throw again on every tick.
            if (error instanceof VirtualMachineError vmError) throw vmError;
            if (error instanceof ThreadDeath threadDeath) throw threadDeath;
            failed = true;
            DimensionalCultivationCore.LOGGER.warn(
                    "Disabling GeckoLib world-context cleanup after an access failure", error);
        }
    }
}
