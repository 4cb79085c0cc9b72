/*
 * Thins out the six iceandfire dragon roost and cave structures in the Lost Cities dimension; any
 * other dimension or structure, or a null structure, is always allowed. The verdict depends only
 * on the seed, the chunk and whether the structure is a roost or a cave, so repeated calls agree.
 */
package com.altarel.dimensionalcultivationcore.event;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;

public final class LostCitiesDragonDensity {
	private static final Set<String> STRUCTURES = Set.of(
			"fire_dragon_roost", "ice_dragon_roost", "lightning_dragon_roost",
			"fire_dragon_cave", "ice_dragon_cave", "lightning_dragon_cave");

	private LostCitiesDragonDensity() {
	}

	public static boolean allows(ResourceLocation dimension, ResourceLocation structure, long seed, ChunkPos chunk) {
		if (!dimension.toString().equals("lostcities:lostcity") || structure == null
				|| !structure.getNamespace().equals("iceandfire") || !STRUCTURES.contains(structure.getPath())) {
			return true;
		}
		// All three roosts share one group and all three caves another, so at a given chunk every
		// structure in a group gets the same verdict.
		String group = structure.getPath().endsWith("_roost") ? "dragon_roost" : "dragon_cave";
		// Deterministic per-chunk hash; lets about one in four dragon structures through
		long salt = 0x4c43445241474f4eL ^ seed ^ chunk.toLong() ^ ((long) group.hashCode() << 32);
		// Xor-shift and multiply steps spread the combined inputs across all bits before the low
		// bits are tested.
		salt = (salt ^ (salt >>> 30)) * -4658895280553007687L;
		salt = (salt ^ (salt >>> 27)) * -7723592293110705685L;
		salt ^= (salt >>> 31);
		// Allowed only when the two lowest bits are both zero.
		return (salt & 3L) == 0L;
	}
}
