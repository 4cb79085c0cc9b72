// Stand-in for Minecraft's Tag: the type of NBT values and their type ids; only what this mod calls.
package net.minecraft.nbt;

public interface Tag {
    int TAG_STRING = 8;
    int TAG_COMPOUND = 10;
}
