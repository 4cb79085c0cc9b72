// Stand-in for LDLib2's UIElement: an element of a UI tree with an id, its layout, style and text values, and children.
package com.lowdragmc.lowdraglib2.gui.ui;

import com.lowdragmc.lowdraglib2.gui.ui.style.Style;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class UIElement {
    public final Style style = new Style();
    private final List<UIElement> children = new ArrayList<>();
    private String id;

    public UIElement setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    /**
     * Writes into the same style object as style(), so layout and style values share one map,
     * unlike LDLib2's separate layout.
     */
    public UIElement layout(Consumer<Style> layout) {
        layout.accept(style);
        return this;
    }

    public UIElement style(Consumer<Style> styling) {
        styling.accept(style);
        return this;
    }

    public UIElement addChild(UIElement child) {
        children.add(child);
        return this;
    }

    public UIElement addChildren(UIElement... added) {
        children.addAll(List.of(added));
        return this;
    }

    public List<UIElement> getChildren() {
        return children;
    }

    public Stream<UIElement> selfAndAllChildren() {
        return Stream.concat(Stream.of(this), children.stream().flatMap(UIElement::selfAndAllChildren));
    }
}
