// Stand-in for LDLib2's WorldSceneRenderer: sets its camera, draws the scene's world, resets the camera.
package com.lowdragmc.lowdraglib2.client.scene;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import org.joml.Vector3f;

public abstract class WorldSceneRenderer {
    public boolean cameraSet;

    protected abstract void drawWorld();

    protected void resetCamera() {
        cameraSet = false;
    }

    public void render(PoseStack pose, float x, float y, float width, float height, int mouseX, int mouseY) {
        cameraSet = true;
        drawWorld();
        resetCamera();
    }

    public BlockHitResult screenPos2BlockPosFace(int mouseX, int mouseY, int x, int y, int width, int height) {
        cameraSet = true;
        drawWorld();
        resetCamera();
        // Always null here; LDLib2 picks the block under the mouse.
        return null;
    }

    public Vector3f blockPos2ScreenPos(BlockPos pos, boolean depth, int x, int y, int width, int height) {
        cameraSet = true;
        drawWorld();
        resetCamera();
        // Returns the block's own coordinates without projecting them to the screen.
        return new Vector3f(pos.getX(), pos.getY(), pos.getZ());
    }
}
