// Stand-in for FTB Library's ClientUtils: the open FTB GUI, if it is of the asked type.
package dev.ftb.mods.ftblibrary.util.client;

import dev.ftb.mods.ftblibrary.ui.ScreenWrapper;
import net.minecraft.client.Minecraft;

public final class ClientUtils {
    private ClientUtils() {
    }

    public static <T> T getCurrentGuiAs(Class<T> type) {
        return Minecraft.getInstance().screen instanceof ScreenWrapper wrapper && type.isInstance(wrapper.getGui())
                ? type.cast(wrapper.getGui()) : null;
    }
}
