// Stand-in for LDLib2's Label: an element showing a text.
package com.lowdragmc.lowdraglib2.gui.ui.elements;

import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.style.Style;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class Label extends UIElement {
    private Component text;

    public Label setText(Component text) {
        this.text = text;
        return this;
    }

    public Label setText(String text) {
        return setText(Component.literal(text));
    }

    public Component getText() {
        return text;
    }

    /**
     * Writes into the element's shared style, not a separate text style.
     */
    public Label textStyle(Consumer<Style> textStyle) {
        textStyle.accept(style);
        return this;
    }
}
