// Stand-in for GuideME's OpenGuideHotkey: its key mapping (unbound until a test binds it).
package guideme.internal.hotkey;

import net.minecraft.client.KeyMapping;

public final class OpenGuideHotkey {
    private static final KeyMapping HOTKEY = new KeyMapping("key.guideme.guide");

    private OpenGuideHotkey() {
    }

    public static KeyMapping getHotkey() {
        return HOTKEY;
    }
}
