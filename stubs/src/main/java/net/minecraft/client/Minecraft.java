// Stand-in for Minecraft's client: only what this mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public final Font font = new Font();
    public Screen screen;

    public net.minecraft.client.multiplayer.ClientLevel level;
    public net.minecraft.client.multiplayer.MultiPlayerGameMode gameMode;
    private final Thread thread = Thread.currentThread();

    public boolean isSameThread() {
        return Thread.currentThread() == thread;
    }

    private final net.minecraft.client.renderer.RenderBuffers renderBuffers = new net.minecraft.client.renderer.RenderBuffers();

    public net.minecraft.client.renderer.RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    private final net.minecraft.client.resources.model.ModelManager modelManager = new net.minecraft.client.resources.model.ModelManager();
    private final net.minecraft.client.renderer.block.BlockRenderDispatcher blockRenderer = new net.minecraft.client.renderer.block.BlockRenderDispatcher();
    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer();

    public net.minecraft.client.resources.model.ModelManager getModelManager() {
        return modelManager;
    }

    public net.minecraft.client.renderer.block.BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public net.minecraft.client.renderer.entity.ItemRenderer getItemRenderer() {
        return itemRenderer;
    }
}
