/*
 * Finds a Modonomicon book whose id namespace matches the item's namespace. It wraps that book as
 * a target that opens it at its default address.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import com.klikli_dev.modonomicon.client.gui.BookGuiManager;
import com.klikli_dev.modonomicon.client.gui.book.BookAddress;
import com.klikli_dev.modonomicon.data.BookDataManager;

import java.util.Comparator;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

final class ModonomiconGuides {
    static GuideTarget find(ResourceLocation item) {
        var data = BookDataManager.get();
        // Returns null until book data is loaded and books are built, so no lookup runs against
        // incomplete data.
        if (!data.isLoaded() || !data.areBooksBuilt()) {
            return null;
        }

        // Sorting by id string makes the lowest id win when several books share a namespace.
        return data.getBooks().values().stream()
                .filter(book -> book.getId().getNamespace().equals(item.getNamespace()))
                .sorted(Comparator.comparing(book -> book.getId().toString()))
                .map(book -> GuideTarget.book(
                        "modonomicon:" + book.getId(),
                        Component.translatable(book.getName()),
                        () -> BookGuiManager.get().openBook(BookAddress.defaultFor(book))))
                .findFirst().orElse(null);
    }
}
