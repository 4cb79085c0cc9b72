// Stand-in for Quest Shop's ClientCategories: the categories the client last received as unlocked.
package com.holysweet.questshop.client;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class ClientCategories {
    private static Set<ResourceLocation> unlocked = Set.of();

    private ClientCategories() {
    }

    public static boolean isUnlocked(ResourceLocation category) {
        return unlocked.contains(category);
    }

    public static void set(Set<ResourceLocation> categories) {
        unlocked = Set.copyOf(categories);
    }
}
