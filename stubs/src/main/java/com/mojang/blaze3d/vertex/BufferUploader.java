// Stand-in for Mojang's BufferUploader: nothing reaches a GPU; each mesh drawn is recorded with its shader texture.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class BufferUploader {
    public record Drawn(ResourceLocation texture, MeshData mesh) {
    }

    public static final List<Drawn> DRAWN = new ArrayList<>();

    private BufferUploader() {
    }

    public static void drawWithShader(MeshData mesh) {
        DRAWN.add(new Drawn(RenderSystem.getShaderTexture(0), mesh));
    }
}
