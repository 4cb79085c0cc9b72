// Stand-in for Minecraft's client: only what this mod calls.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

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

    /**
     * Unlike the game, the old screen gets no removed() call and a null screen never opens the
     * title screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The stand-in window's scaled size.
            screen.init(this, 427, 240);
        }
    }

    public Options options;
    public File gameDirectory;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void tell(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, then the end-of-tick listeners. */
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public net.minecraft.client.multiplayer.ClientLevel level;
    private final Thread gameThread = Thread.currentThread();
    private final com.mojang.blaze3d.platform.Window window = new com.mojang.blaze3d.platform.Window();
    private final net.minecraft.server.packs.resources.ReloadableResourceManager resourceManager = new net.minecraft.server.packs.resources.ReloadableResourceManager();
    private final boolean windowActive = true;

    public boolean isSameThread() {
        return Thread.currentThread() == gameThread;
    }

    /**
     * Always true here, where the game follows the window's focus.
     */
    public boolean isWindowActive() {
        return windowActive;
    }

    public com.mojang.blaze3d.platform.Window getWindow() {
        return window;
    }

    public net.minecraft.server.packs.resources.ReloadableResourceManager getResourceManager() {
        return resourceManager;
    }

    /**
     * The reload runs at once on the calling thread, and the returned future is already complete,
     * unlike the game's background reload.
     */
    public java.util.concurrent.CompletableFuture<Void> reloadResourcePacks() {
        resourceManager.reload();
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }

    public net.minecraft.client.multiplayer.MultiPlayerGameMode gameMode;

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
