// Stand-in for Modular Machinery Reborn's CraftingResult: success, or an error with its message.
package es.degrassi.mmreborn.api.crafting;

import net.minecraft.network.chat.Component;

public final class CraftingResult {
    private final Component message;

    private CraftingResult(Component message) {
        this.message = message;
    }

    public static CraftingResult success() {
        return new CraftingResult(null);
    }

    public static CraftingResult error(Component message) {
        return new CraftingResult(message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public Component getMessage() {
        return message;
    }
}
