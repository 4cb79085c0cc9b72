/*
 * Keeps a per-level saved set of altar structure starts that already have a guard, stored as
 * packed chunk positions. get loads or creates the instance under a fixed storage name, contains
 * and mark test and add entries, and save and load write and read the set as the GuardedAltars
 * long array.
 */
package com.altarel.dimensionalcultivationcore.event;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

final class LostCitiesAltarData extends SavedData {
	private static final Factory<LostCitiesAltarData> FACTORY =
			new Factory<>(LostCitiesAltarData::new, LostCitiesAltarData::load);

	private final Set<Long> guarded = new HashSet<>();

	static LostCitiesAltarData get(ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(FACTORY, "dimensional_cultivation_lost_cities_altars");
	}

	boolean contains(ChunkPos start) { return guarded.contains(start.toLong()); }

	void mark(ChunkPos start) {
		// Only a new entry marks the data dirty, so repeat marks cause no extra save.
		if (guarded.add(start.toLong())) {
			setDirty();
		}
	}

	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
		tag.putLongArray("GuardedAltars", guarded.stream().mapToLong(Long::longValue).toArray());
		return tag;
	}

	private static LostCitiesAltarData load(CompoundTag tag, HolderLookup.Provider registries) {
		LostCitiesAltarData data = new LostCitiesAltarData();
		// A missing GuardedAltars tag reads as an empty array, which leaves the set empty.
		Arrays.stream(tag.getLongArray("GuardedAltars")).forEach(data.guarded::add);
		return data;
	}
}
