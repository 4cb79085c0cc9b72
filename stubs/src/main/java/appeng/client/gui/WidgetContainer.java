// Stand-in for Applied Energistics 2's WidgetContainer: the screen's AE widgets, updated before each frame.
package appeng.client.gui;

public class WidgetContainer {
    public void updateBeforeRender() {
    }
}
