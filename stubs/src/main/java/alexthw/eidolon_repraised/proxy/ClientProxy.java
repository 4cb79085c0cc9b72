// Stand-in for Eidolon's client proxy: opening the codex shows the codex screen at its start (no chapter).
package alexthw.eidolon_repraised.proxy;

import alexthw.eidolon_repraised.codex.CodexGui;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class ClientProxy implements ISidedProxy {
    @Override
    public void openCodexGui(Player player) {
        Minecraft.getInstance().setScreen(new CodexGui(null, 0));
    }
}
