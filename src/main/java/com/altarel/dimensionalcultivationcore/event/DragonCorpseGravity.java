/*
 * Makes dying dragons of three iceandfire entity types fall to the ground instead of staying
 * airborne. When a dragon dies, onDragonDeath tries to switch off flying and hovering through
 * reflective setters, turns gravity back on and gives the body a downward push. After that, on
 * each server tick, onDragonTick applies its own gravity step while the mob has zero or less
 * health and is off the ground, moves the body, and damps its motion on landing. Both handlers
 * rely on isDragon matching the entity type's registry key against DRAGON_TYPES.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class DragonCorpseGravity {
    /**
     * Registry keys compared against the entity type key; both handlers ignore any other mob,
     * including dragons from other namespaces.
     */
    private static final Set<ResourceLocation> DRAGON_TYPES = Set.of(
            ResourceLocation.fromNamespaceAndPath("iceandfire", "fire_dragon"),
            ResourceLocation.fromNamespaceAndPath("iceandfire", "ice_dragon"),
            ResourceLocation.fromNamespaceAndPath("iceandfire", "lightning_dragon")
    );
    /**
     * Added to the downward speed on each dying tick, and also the smallest downward speed set at
     * death.
     */
    private static final double GRAVITY_PER_TICK = 0.08D;
    /**
     * Lower bound for vertical speed, so the body never falls faster than 1.25 blocks per tick; it
     * is negative because down is negative Y.
     */
    private static final double MAXIMUM_FALL_SPEED = -1.25D;

    private DragonCorpseGravity() {
    }

    @SubscribeEvent
    public static void onDragonDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Mob dragon) || !isDragon(dragon)) {
            return;
        }
        // If the entity class lacks either setter, that call is skipped and only logged at debug
        // level.
        clearFlightState(dragon);
        dragon.setNoGravity(false);
        Vec3 motion = dragon.getDeltaMovement();
        // Horizontal speed drops by 20% and vertical speed becomes at least 0.08 downward: a body
        // rising at 0.3 gets -0.08, while one already falling at -0.5 keeps -0.5.
        dragon.setDeltaMovement(motion.x * 0.80D, Math.min(-GRAVITY_PER_TICK, motion.y), motion.z * 0.80D);
    }

    @SubscribeEvent
    public static void onDragonTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Acts only on the server and only while the dragon is dead and airborne, so the handler
        // stops once onGround is true.
        if (entity.level().isClientSide() || !(entity instanceof Mob dragon) || !isDragon(dragon)
                || dragon.getHealth() > 0.0F || dragon.onGround()) {
            return;
        }
        dragon.setNoGravity(false);
        Vec3 motion = dragon.getDeltaMovement();
        // Upward speed is cut to zero first, then gravity is subtracted and the result clamped:
        // from y=0.2 this gives -0.08, and from -1.2 it gives -1.28, which is clamped to -1.25.
        double fallingY = Math.max(MAXIMUM_FALL_SPEED, Math.min(0.0D, motion.y) - GRAVITY_PER_TICK);
        Vec3 fallingMotion = new Vec3(motion.x * 0.91D, fallingY, motion.z * 0.91D);
        dragon.setDeltaMovement(fallingMotion);
        // This handler runs after the entity's own tick, so this move is an extra step on top of
        // that tick.
        dragon.move(MoverType.SELF, fallingMotion);
        if (dragon.onGround() || dragon.verticalCollision) {
            // On landing or hitting a ceiling, vertical speed is zeroed and horizontal speed
            // halved so the body stops sliding.
            dragon.setDeltaMovement(dragon.getDeltaMovement().x * 0.50D, 0.0D, dragon.getDeltaMovement().z * 0.50D);
        }
    }

    private static void clearFlightState(Mob dragon) {
        invokeBooleanSetter(dragon, "setFlying", false);
        invokeBooleanSetter(dragon, "setHovering", false);
    }

    /**
     * Looks up a public method with a single boolean parameter by name; a missing method or failed
     * call is logged at debug with the entity type key and otherwise ignored.
     */
    private static void invokeBooleanSetter(Mob dragon, String methodName, boolean value) {
        try {
            Method method = dragon.getClass().getMethod(methodName, boolean.class);
            method.invoke(dragon, value);
        } catch (ReflectiveOperationException exception) {
            DimensionalCultivationCore.LOGGER.debug(
                    "Could not call {} on {}", methodName, BuiltInRegistries.ENTITY_TYPE.getKey(dragon.getType()), exception);
        }
    }

    private static boolean isDragon(Entity entity) {
        return DRAGON_TYPES.contains(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
    }
}
