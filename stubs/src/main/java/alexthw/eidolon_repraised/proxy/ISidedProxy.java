// Stand-in for Eidolon's ISidedProxy: only opening the codex.
package alexthw.eidolon_repraised.proxy;

import net.minecraft.world.entity.player.Player;

public interface ISidedProxy {
    void openCodexGui(Player player);
}
