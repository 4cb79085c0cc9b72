// Stand-in for FTB Library's Panel: a widget holding widgets.
package dev.ftb.mods.ftblibrary.ui;

import java.util.ArrayList;
import java.util.List;

public class Panel extends Widget {
    protected final List<Widget> widgets = new ArrayList<>();

    public Panel(Panel parent) {
        super(parent);
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public void add(Widget widget) {
        widgets.add(widget);
    }

    public void alignWidgets() {
    }
}
