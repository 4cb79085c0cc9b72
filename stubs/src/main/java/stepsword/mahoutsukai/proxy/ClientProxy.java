// Stand-in for Mahou Tsukai's client proxy: opening the guidebook shows its page GUI as the screen.
package stepsword.mahoutsukai.proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import stepsword.mahoutsukai.item.guide.GuidebookInstance;
import stepsword.mahoutsukai.render.gui.guide.PageGui;

public class ClientProxy extends CommonProxy {
    @Override
    public void openGuideGUI(GuidebookInstance book, Player player) {
        Minecraft.getInstance().setScreen(new PageGui(book));
    }
}
