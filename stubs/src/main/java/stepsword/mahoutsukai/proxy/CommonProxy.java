// Stand-in for Mahou Tsukai's CommonProxy: opening the guidebook does nothing off the client.
package stepsword.mahoutsukai.proxy;

import net.minecraft.world.entity.player.Player;
import stepsword.mahoutsukai.item.guide.GuidebookInstance;

public class CommonProxy {
    public void openGuideGUI(GuidebookInstance book, Player player) {
    }
}
