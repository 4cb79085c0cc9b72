// Stand-in for Minecraft's ShaderInstance: a named shader, nothing compiled.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
