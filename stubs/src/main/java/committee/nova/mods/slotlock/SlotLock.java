// Stand-in for Slot Lock: locked slots, and its input handler that hands a swap press on a locked slot back to the key.
package committee.nova.mods.slotlock;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;

public final class SlotLock {
    public static final Set<Integer> LOCKED = new HashSet<>();

    private SlotLock() {
    }

    public static boolean isLocked(int slot) {
        return LOCKED.contains(slot);
    }

    public static void handleInputEvents(Options options, LocalPlayer player) {
        if (options.keySwapOffhand.consumeClick() && (isLocked(player.getInventory().selected) || isLocked(40))) {
            options.keySwapOffhand.click();
        }
    }
}
