// Stand-in for LDLib2's FBOWorldSceneRenderer: binds its framebuffer around each scene pass and unbinds it after.
package com.lowdragmc.lowdraglib2.client.scene;

import com.lowdragmc.lowdraglib2.client.RenderTargetScope;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import org.joml.Vector3f;

public abstract class FBOWorldSceneRenderer extends WorldSceneRenderer {
    public RenderTargetScope bound;

    /**
     * Only records a new scope in bound; no framebuffer is created or bound here, unlike LDLib2,
     * which renders into its FBO.
     */
    private RenderTargetScope bindFBO() {
        bound = new RenderTargetScope();
        return bound;
    }

    private void unbindFBO(RenderTargetScope scope) {
        if (bound == scope) {
            bound = null;
        }
    }

    public void drawScene(PoseStack pose, float x, float y, float width, float height, int mouseX, int mouseY) {
        RenderTargetScope scope = bindFBO();
        super.render(pose, x, y, width, height, mouseX, mouseY);
        unbindFBO(scope);
    }

    @Override
    public BlockHitResult screenPos2BlockPosFace(int mouseX, int mouseY, int x, int y, int width, int height) {
        RenderTargetScope scope = bindFBO();
        BlockHitResult hit = super.screenPos2BlockPosFace(mouseX, mouseY, x, y, width, height);
        unbindFBO(scope);
        return hit;
    }

    @Override
    public Vector3f blockPos2ScreenPos(BlockPos pos, boolean depth, int x, int y, int width, int height) {
        RenderTargetScope scope = bindFBO();
        Vector3f screen = super.blockPos2ScreenPos(pos, depth, x, y, width, height);
        unbindFBO(scope);
        return screen;
    }
}
