/*
 * Picks the entity type to spawn: outside the overworld, or on 49 of 50 rolls, the given type
 * comes back unchanged; otherwise the registered Vampirism vampire type, or the original if that
 * id is absent.
 */
package com.altarel.dimensionalcultivationcore.compat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** In the overworld, one in fifty selections becomes a Vampirism vampire when that entity type exists. */
public final class DreadfulDirtVampires {
    public static final int CHANCE_DENOMINATOR = 50;
    private static final ResourceLocation VAMPIRE = ResourceLocation.parse("vampirism:vampire_imob");

    private DreadfulDirtVampires() {
    }

    public static EntityType<?> select(EntityType<?> original, ResourceKey<Level> dimension,
            RandomSource random) {
        // The roll is made only in the overworld, since the dimension check short-circuits it.
        if (!Level.OVERWORLD.equals(dimension) || random.nextInt(CHANCE_DENOMINATOR) != 0) {
            return original;
        }
        return BuiltInRegistries.ENTITY_TYPE.getOptional(VAMPIRE).orElse(original);
    }
}
