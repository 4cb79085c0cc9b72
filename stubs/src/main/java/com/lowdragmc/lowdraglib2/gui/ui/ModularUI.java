// Stand-in for LDLib2's ModularUI: a UI ready to be shown.
package com.lowdragmc.lowdraglib2.gui.ui;

public final class ModularUI {
    public final UI ui;

    private ModularUI(UI ui) {
        this.ui = ui;
    }

    public static ModularUI of(UI ui) {
        return new ModularUI(ui);
    }
}
