/*
 * Keeps, for each level, a saved set of guarded sphere centres under one data name in that level's
 * data storage. get returns the level's instance, either loading it from the stored long array or
 * creating an empty one. markGuarded adds a centre and marks the data dirty so save writes the set
 * back, while contains checks membership.
 */
package com.altarel.dimensionalcultivationcore.event;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

final class LostCitiesGuardianData extends SavedData {
    private static final String DATA_NAME = "eternal_cultivation_lost_cities_guardians";
    private static final String GUARDED_SPHERES_TAG = "GuardedSpheres";
    /**
     * Used by computeIfAbsent: the constructor builds a fresh instance when nothing is stored,
     * load rebuilds one from saved data.
     */
    private static final SavedData.Factory<LostCitiesGuardianData> FACTORY = new SavedData.Factory<>(
            LostCitiesGuardianData::new,
            LostCitiesGuardianData::load);
    private final Set<Long> guardedSpheres = new HashSet<>();

    private LostCitiesGuardianData() {
    }

    static LostCitiesGuardianData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    boolean contains(BlockPos center) {
        return guardedSpheres.contains(pack(center));
    }

    /**
     * Returns false and leaves the dirty flag alone when the centre is already present, so true
     * means this call marked it first.
     */
    boolean markGuarded(BlockPos center) {
        if (!guardedSpheres.add(pack(center))) {
            return false;
        }
        setDirty();
        return true;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // The whole set is written as one long array; its order follows the HashSet and carries no
        // meaning.
        tag.putLongArray(GUARDED_SPHERES_TAG,
                guardedSpheres.stream().mapToLong(Long::longValue).toArray());
        return tag;
    }

    private static LostCitiesGuardianData load(CompoundTag tag, HolderLookup.Provider registries) {
        LostCitiesGuardianData data = new LostCitiesGuardianData();
        Arrays.stream(tag.getLongArray(GUARDED_SPHERES_TAG)).forEach(data.guardedSpheres::add);
        return data;
    }

    /**
     * Puts x in the high 32 bits and z in the low 32; the mask keeps a negative z from touching
     * the high bits, e.g. x=1, z=-1 gives 0x00000001FFFFFFFF. Y is not used, so centres differing
     * only in height share one key.
     */
    private static long pack(BlockPos center) {
        return ((long) center.getX() << 32) ^ (center.getZ() & 0xFFFFFFFFL);
    }
}
