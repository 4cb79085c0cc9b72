// Stand-in for FTB Library's Widget: a rectangle on a GUI, placed inside its parent panel.
package dev.ftb.mods.ftblibrary.ui;

public class Widget {
    protected final Panel parent;
    public int posX;
    public int posY;
    public int width;
    public int height;

    public Widget(Panel parent) {
        this.parent = parent;
    }

    public int getX() {
        return parent == null ? posX : parent.getX() + posX;
    }

    public int getY() {
        return parent == null ? posY : parent.getY() + posY;
    }

    public BaseScreen getGui() {
        return parent == null ? (BaseScreen) this : parent.getGui();
    }
}
