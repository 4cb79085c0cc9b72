// Stand-in for Minecraft's CreativeModeTab: only named as the type of a tab key.
package net.minecraft.world.item;

public class CreativeModeTab {
}
