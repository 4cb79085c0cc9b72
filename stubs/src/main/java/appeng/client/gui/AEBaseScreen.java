// Stand-in for Applied Energistics 2's AEBaseScreen: updates its widgets, then renders; names no exclusion zones of its own.
package appeng.client.gui;

import appeng.menu.AEBaseMenu;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class AEBaseScreen<T extends AEBaseMenu> extends AbstractContainerScreen<T> {
    protected final WidgetContainer widgets = new WidgetContainer();

    public AEBaseScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        widgets.updateBeforeRender();
        super.render(graphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Always empty here; AE2 collects exclusion zones from its widgets.
     */
    public List<Rect2i> getExclusionZones() {
        return new ArrayList<>();
    }
}
