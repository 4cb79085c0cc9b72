// Stand-in for Minecraft's MutableComponent: a literal text or a translation key with its arguments and formats.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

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
        return text;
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

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args, literal);
        copy.formats.addAll(formats);
        copy.siblings.addAll(siblings);
        return copy;
    }
}
