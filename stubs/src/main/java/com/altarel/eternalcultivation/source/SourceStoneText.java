// Stand-in for Eternal Cultivation's SourceStoneText: an amount of Source Stones as text.
package com.altarel.eternalcultivation.source;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class SourceStoneText {
    private SourceStoneText() {
    }

    public static MutableComponent format(int amount, boolean withUnit) {
        return Component.literal(amount + (withUnit ? " Source Stones" : ""));
    }
}
