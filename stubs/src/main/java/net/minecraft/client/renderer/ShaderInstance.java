// Stand-in for Minecraft's ShaderInstance: a named shader, nothing compiled.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {

    public String getName() {
        return name;
    }

    public boolean iris$shouldSkipThis() {
        return net.irisshaders.iris.api.v0.IrisApi.getInstance().isShaderPackInUse();
    }
}
