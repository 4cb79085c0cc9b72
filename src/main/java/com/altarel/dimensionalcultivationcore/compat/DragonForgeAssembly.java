/*
 * Describes an Ice and Fire dragon forge for one element as a 3x3x3 structure of block ids, with a
 * display title, a resource id and an item stack helper.
 */
package com.altarel.dimensionalcultivationcore.compat;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record DragonForgeAssembly(String element) {
    public static List<DragonForgeAssembly> all() {
        return List.of(new DragonForgeAssembly("fire"), new DragonForgeAssembly("ice"), new DragonForgeAssembly("lightning"));
    }

    public String part(int x, int y, int z) {
        if (Math.abs(x) > 1 || Math.abs(y) > 1 || Math.abs(z) > 1)
            throw new IllegalArgumentException("Outside forge");
        // Corners, where all three offsets are non-zero such as (1,-1,1), are dragon bone blocks;
        // the centre is the disabled core; (0,0,-1) is the input; every other offset, such as
        // (1,0,0) or (0,1,-1), is brick.
        return y != 0 && x != 0 && z != 0 ? "iceandfire:dragon_bone_block" : y == 0 && x == 0 && z == 0 ? core() :
                y == 0 && x == 0 && z == -1 ? input() : brick();
    }

    public String core() {
        return "iceandfire:dragonforge_" + element + "_core_disabled";
    }

    public String input() {
        return "iceandfire:dragonforge_" + element + "_input";
    }

    public String brick() {
        return "iceandfire:dragonforge_" + element + "_brick";
    }

    public String title() {
        // "fire" gives "Fire Dragon Forge"; an empty element throws.
        return Character.toUpperCase(element.charAt(0)) + element.substring(1) + " Dragon Forge";
    }

    public ResourceLocation id() {
        return ResourceLocation.fromNamespaceAndPath("dimensional_cultivation_core", "dragon_forge_assembly/" + element);
    }

    public static ItemStack stack(String id, int count) {
        // ResourceLocation.parse throws on a malformed id.
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), count);
    }
}
