// Stand-in for Modular Machinery Reborn's MultiblockRecipe: a machine's structure preview page, built as a modular UI.
package es.degrassi.mmreborn.common.integration.xei;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.UI;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Scene;
import com.lowdragmc.lowdraglib2.utils.virtuallevel.TrackedDummyWorld;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

public class MultiblockRecipe {
    protected final DynamicMachine multiblock;

    public MultiblockRecipe(DynamicMachine multiblock) {
        this.multiblock = multiblock;
    }

    public ModularUI createModularUI() {
        // Preview world stays empty here, unlike the mod's page, which shows the machine's
        // structure.
        UIElement preview = new UIElement().addChild(new Scene().createScene(new TrackedDummyWorld()).setOrthoRange(1F));
        return ModularUI.of(UI.of(new UIElement().addChild(preview)));
    }
}
