/*
 * Thin wrapper over GuideME. It exposes GuideME's open-guide hotkey and checks whether any loaded
 * guide indexes a page for an item id. It also builds a fallback target that opens the start page
 * of a guide sharing the item's namespace.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import guideme.Guides;
import guideme.PageAnchor;
import guideme.indices.ItemIndex;
import guideme.internal.GuideMEClient;
import guideme.internal.hotkey.OpenGuideHotkey;

import java.util.Comparator;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;

final class GuideMeGuides {
    static KeyMapping key() {
        return OpenGuideHotkey.getHotkey();
    }

    /**
     * Any guide whose item index has an entry for this id counts as a match.
     */
    static boolean hasNativePage(ResourceLocation item) {
        return Guides.getAll().stream()
                .anyMatch(guide -> guide.getIndex(ItemIndex.class).get(item) != null);
    }

    /**
     * Guides are kept only if their default namespace equals the item's namespace and their start
     * page exists. The survivors are sorted by id string so the same guide is always chosen, and
     * the method returns null when none qualify.
     */
    static GuideTarget fallback(ResourceLocation item) {
        return Guides.getAll().stream()
                .filter(guide -> guide.getDefaultNamespace().equals(item.getNamespace()))
                .filter(guide -> guide.pageExists(guide.getStartPage()))
                .sorted(Comparator.comparing(guide -> guide.getId().toString()))
                .map(guide -> GuideTarget.book(
                        "guideme:" + guide.getId(),
                        Guides.createGuideItem(guide.getId()).getHoverName(),
                        () -> GuideMEClient.openGuideAtAnchor(guide, PageAnchor.page(guide.getStartPage()))))
                .findFirst().orElse(null);
    }
}
