// Stand-in for Minecraft's ServerPlayer: a player on a server, with a game mode.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /**
     * Only the stored mode changes here, unlike Minecraft, which also updates the player's
     * abilities and tells clients of the change.
     */
    public boolean setGameMode(GameType gameMode) {
        boolean changed = this.gameMode != gameMode;
        this.gameMode = gameMode;
        return changed;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    private final java.util.List<net.minecraft.network.chat.Component> systemMessages = new java.util.ArrayList<>();

    /** There is no client: messages are kept in order. */
    public void sendSystemMessage(net.minecraft.network.chat.Component message) {
        systemMessages.add(message);
    }

    public java.util.List<net.minecraft.network.chat.Component> systemMessages() {
        return systemMessages;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean mayBuild() {
        return gameMode == GameType.SURVIVAL || gameMode == GameType.CREATIVE;
    }

    /** Leaves this level for the transition's level, at its position and rotation. */
    public net.minecraft.world.entity.Entity changeDimension(net.minecraft.world.level.portal.DimensionTransition transition) {
        serverLevel().removePlayerImmediately(this);
        setLevel(transition.newLevel());
        moveTo(transition.pos().x, transition.pos().y, transition.pos().z, transition.yRot(), transition.xRot());
        transition.newLevel().addNewPlayer(this);
        transition.postDimensionTransition().onTransition(this);
        return this;
    }
}
