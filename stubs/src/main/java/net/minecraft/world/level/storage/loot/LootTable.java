// Stand-in for Minecraft's LootTable: only the type this mod names.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
