/*
 * A resolved guide destination holding an id, a title, whether it opens an exact page, and an open
 * action. When the open action is null, the unavailable message explains why. book and page differ
 * only in exactPage, while carry has no open action and a message built from the title.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import net.minecraft.network.chat.Component;

record GuideTarget(String id, Component title, boolean exactPage, Runnable open, Component unavailable) {
    static GuideTarget book(String id, Component title, Runnable open) {
        return new GuideTarget(id, title, false, open, null);
    }

    static GuideTarget page(String id, Component title, Runnable open) {
        return new GuideTarget(id, title, true, open, null);
    }

    static GuideTarget carry(String itemId, Component title) {
        return new GuideTarget(itemId, title, false, null, Component.translatable("guide.dimensional_cultivation_core.carry", title));
    }
}
