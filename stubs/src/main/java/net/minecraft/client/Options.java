// Stand-in for Minecraft's Options: only what this mod calls.
package net.minecraft.client;

public class Options {
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand");

    public String languageCode = "en_us";
}
