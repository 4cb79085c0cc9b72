// Stand-in for Minecraft's MutableComponent: a literal text or a translation key with its arguments and formats.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.TranslatableContents;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean literal;
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, Object[] args, boolean literal) {
        this.text = text;
        this.args = args.clone();
        this.literal = literal;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    @Override
    public String getString() {
        return text + String.join("", siblings.stream().map(Component::getString).toList());
    }

    /** The translation key, or null for a literal text. */
    public String getKey() {
        return literal ? null : text;
    }

    public Object[] getArgs() {
        return args.clone();
    }

    public List<ChatFormatting> getFormats() {
        return List.copyOf(formats);
    }

    @Override
    public String toString() {
        return literal ? text : text + List.of(args) + formats;
    }

    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    private Integer color;

    public MutableComponent withColor(int color) {
        this.color = color;
        return this;
    }

    public Integer getColor() {
        return color;
    }

    @Override
    public net.minecraft.network.chat.ComponentContents getContents() {
        return literal ? (net.minecraft.network.chat.contents.PlainTextContents) () -> text
                : new net.minecraft.network.chat.contents.TranslatableContents(text, args);
    }

    @Override
    public MutableComponent copy() {
        // The color is not carried over here; Minecraft's copy keeps the whole style.
        MutableComponent copy = new MutableComponent(text, args, literal);
        copy.formats.addAll(formats);
        copy.siblings.addAll(siblings);
        return copy;
    }
}
