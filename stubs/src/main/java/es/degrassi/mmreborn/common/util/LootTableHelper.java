// Stand-in for Modular Machinery Reborn's LootTableHelper: loot previews built from the server's loot tables.
package es.degrassi.mmreborn.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;

public class LootTableHelper {
    /** The server's loot tables, as the stacks each can give. */
    public static final Map<ResourceLocation, List<ItemStack>> LOOT_TABLES = new HashMap<>();
    private static Map<ResourceLocation, List<LootData>> lootsMap = new HashMap<>();

    public static void generate(MinecraftServer server) {
        lootsMap = new HashMap<>();
        LOOT_TABLES.forEach((id, stacks) -> lootsMap.put(id, new ArrayList<>(stacks.stream().map(LootData::new).toList())));
    }

    public static List<LootData> getLoots(ResourceLocation table) {
        return lootsMap.getOrDefault(table, List.of());
    }

    public record LootData(ItemStack stack) {
    }
}
