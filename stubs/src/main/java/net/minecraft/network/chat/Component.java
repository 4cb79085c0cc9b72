// Stand-in for Minecraft's Component: a chat text; only what this mod calls.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    /** The literal text, or the translation key (no language is loaded). */
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args, false);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, new Object[0], true);
    }

    static MutableComponent keybind(String name) {
        return translatable(name);
    }

    ComponentContents getContents();
    MutableComponent copy();
}
