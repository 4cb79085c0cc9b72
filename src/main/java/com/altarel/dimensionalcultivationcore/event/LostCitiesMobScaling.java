/*
 * Makes the lostcities:lostcity dimension harsher: it pins the dimension's time of day, raises the
 * maximum health of mobs that join it, and multiplies the damage mobs there deal. The health step
 * runs on every server-side mob join, adding the modifier in the dimension and removing it
 * elsewhere. Current health is rescaled so its fraction stays the same, which means a mob changing
 * dimensions gains or loses the bonus. The listed boss types get smaller multipliers than other
 * mobs, and isBossesRiseBoss is the shared test for that.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class LostCitiesMobScaling {

    private static final ResourceLocation LOST_CITIES_DIMENSION =
            ResourceLocation.fromNamespaceAndPath("lostcities", "lostcity");

    private static final ResourceLocation HEALTH_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("eternal_cultivation", "lost_cities_health");
    /**
     * Id of an attack damage modifier that this class only removes; any mob still carrying it
     * loses it when it joins a level.
     */
    private static final ResourceLocation LEGACY_DAMAGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("eternal_cultivation", "lost_cities_damage");

    /**
     * Registry ids of the boss types that get the smaller health and damage multipliers.
     */
    private static final Set<ResourceLocation> BOSSES_RISE_BOSSES = Set.of(
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "infernal_dragon"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "underworld_knight"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "kraken")
    );

    /**
     * Makes the night-lock message appear once, on the first tick that finds the dimension loaded.
     */
    private static boolean loggedNightLock = false;

    private LostCitiesMobScaling() {
    }

    // -----------------------------------------------------------------------
    // Forces permanent night and applies health scaling to mobs when they join
    // -----------------------------------------------------------------------

    /** Every server tick: assert permanent midnight. */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (!isLostCities(level)) continue;
            // Compared first so nothing is written while the time already holds, such as with the
            // daylight cycle stopped; otherwise the time is put back every tick.
            if (level.getDayTime() != 18000L) level.setDayTime(18000L);
            if (!loggedNightLock) {
                loggedNightLock = true;
                DimensionalCultivationCore.LOGGER.info("Lost Cities permanent-night lock is active");
            }
        }
    }

    /**
     * When a Mob joins a level, applies the Lost Cities health modifier there and removes it elsewhere,
     * keeping the mob's health fraction.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Client copies of entities are ignored; only server-side Mobs are changed.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;

        boolean shouldBeBoosted = isLostCities(event.getLevel());

        // Lost Cities health boost:
        // * regular city horrors: +400% maximum health
        // * BOSSES_RISE bosses: +100% maximum health
        double healthBonus = shouldBeBoosted ? (isBossesRiseBoss(mob) ? 1.0D : 4.0D) : 0.0D;
        float previousMaximumHealth = mob.getMaxHealth();
        // The fraction is taken before the modifier changes, and a mob with zero maximum health
        // counts as full; for example, 10 of 20 health gives 0.5.
        float healthFraction = previousMaximumHealth <= 0.0F ? 1.0F : mob.getHealth() / previousMaximumHealth;

        // ADD_MULTIPLIED_BASE adds base times amount, so with a base of 20 a bonus of 4.0 raises
        // the maximum to 100 and 1.0 raises it to 40, other modifiers aside; the health set below
        // then becomes 0.5 × 100 = 50.
        updateHealthModifier(mob.getAttribute(Attributes.MAX_HEALTH), healthBonus);

        AttributeInstance attackDamage = mob.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            // Removed on every join, whichever dimension the mob enters.
            attackDamage.removeModifier(LEGACY_DAMAGE_MODIFIER_ID);
        }

        float newMaximumHealth = mob.getMaxHealth();
        // Clamped to the range 0 to the new maximum.
        mob.setHealth(Math.min(newMaximumHealth, Math.max(0.0F, healthFraction * newMaximumHealth)));
    }

    /**
     * Damage dealt by mobs in the Lost Cities:
     * BOSSES_RISE bosses 2×, all other mobs 5×.
     */
    @SubscribeEvent
    public static void onOutgoingMobDamage(LivingDamageEvent.Pre event) {
        // Only damage whose source entity is a Mob that is itself in the dimension is scaled; the
        // target can be any living entity.
        if (!(event.getSource().getEntity() instanceof Mob attacker)
                || !isLostCities(attacker.level())) {
            return;
        }
        float multiplier = isBossesRiseBoss(attacker) ? 2.0F : 5.0F;
        // Multiplies the damage as already adjusted by earlier handlers, e.g. 3 damage becomes 15
        // from an ordinary mob and 6 from a listed boss.
        event.setNewDamage(event.getNewDamage() * multiplier);
    }

    /**
     * Compares the entity type's registry id against the listed boss ids.
     */
    public static boolean isBossesRiseBoss(Entity entity) {
        return BOSSES_RISE_BOSSES.contains(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
    }

    private static boolean isLostCities(Level level) {
        return level.dimension().location().equals(LOST_CITIES_DIMENSION);
    }

    private static void updateHealthModifier(AttributeInstance attribute, double amount) {
        if (attribute == null) return;
        // An amount near zero removes the modifier instead of adding a zero one, which is how mobs
        // joining other levels lose the bonus.
        if (Math.abs(amount) < 1.0E-6D) {
            attribute.removeModifier(HEALTH_MODIFIER_ID);
            return;
        }
        // A transient modifier is not saved with the mob; addOrUpdate replaces any earlier
        // modifier with the same id, so repeated joins never stack the bonus.
        attribute.addOrUpdateTransientModifier(new AttributeModifier(
                HEALTH_MODIFIER_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }
}
