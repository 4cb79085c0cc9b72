// Stand-in for Minecraft's LocalPlayer: the client's player and its connection.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.connection = connection;
    }

    @Override
    public boolean isSpectator() {
        // Always false here, unlike Minecraft, which checks for spectator game mode.
        return false;
    }
}
