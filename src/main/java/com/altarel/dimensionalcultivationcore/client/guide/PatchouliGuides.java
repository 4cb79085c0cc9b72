/*
 * Finds a Patchouli entry or book for an item stack. Books are ordered with a preferred book
 * first, then books in the item's possibly remapped namespace, then the rest by id. The first
 * visible entry for the stack is returned as an exact page. Failing that, the first qualifying
 * book becomes a book-level target, or null is returned.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import com.mojang.datafixers.util.Pair;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.client.book.BookContents;
import vazkii.patchouli.client.book.BookEntry;
import vazkii.patchouli.common.book.Book;
import vazkii.patchouli.common.book.BookRegistry;

final class PatchouliGuides {
    /**
     * Preferred for forbidden_arcanus items, and otherwise never chosen as a book-only fallback.
     */
    private static final ResourceLocation FORBIDDEN_GUIDE = ResourceLocation.fromNamespaceAndPath("dimensional_cultivation_core", "forbidden_arcanus_guide");
    /// Item namespaces whose guide book lives under another mod's namespace.
    private static final Map<String, String> BOOK_NAMESPACES = Map.of("ars_elemental", "ars_nouveau", "rftoolsbuilder", "rftoolsbase", "rftoolspower", "rftoolsbase", "rftoolsstorage", "rftoolsbase", "rftoolsutility", "rftoolsbase", "mysticalagradditions", "mysticalagriculture");

    static GuideTarget find(ItemStack stack) {
        String itemNamespace = BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace();
        String namespace = BOOK_NAMESPACES.getOrDefault(itemNamespace, itemNamespace);
        ResourceLocation preferred = itemNamespace.equals("forbidden_arcanus") ? FORBIDDEN_GUIDE : null;
        GuideTarget bookOnly = null;
        // Sorting on booleans puts false first, so matching books lead. For example, an
        // ars_elemental item maps to ars_nouveau, whose books come before all others.
        List<Book> books = BookRegistry.INSTANCE.books.values().stream().filter(book -> !book.id.toString().equals("kubejs:cultivators_codex")).sorted(Comparator.<Book, Boolean>comparing(book -> !book.id.equals(preferred)).thenComparing(book -> !book.id.getNamespace().equals(namespace)).thenComparing(book -> book.id.toString())).toList();
        for (Book book : books) {
            // Books with missing, errored or empty contents are skipped.
            BookContents contents = book.getContents(); if (contents == null || contents.isErrored() || contents.entries.isEmpty()) continue;
            MutableComponent title = Component.translatable(book.name);
            Pair<BookEntry, Integer> page = contents.getEntryForStack(stack);
            // Locked or hidden entries fall through to the book-level check.
            if (page != null && !page.getFirst().isLocked() && !page.getFirst().shouldHide()) {
                var entry = page.getFirst().getId();
                // The id includes the entry and page index, so different pages of one entry get
                // distinct ids.
                return GuideTarget.page("patchouli:" + book.id + "/" + entry + "/" + page.getSecond(), title, () -> PatchouliAPI.get().openBookEntry(book.id, entry, page.getSecond()));
            }
            if (bookOnly == null && (book.id.equals(preferred) || !book.id.equals(FORBIDDEN_GUIDE) && book.id.getNamespace().equals(namespace))) bookOnly = GuideTarget.book("patchouli:" + book.id, title, () -> PatchouliAPI.get().openBookGUI(book.id));
        }
        return bookOnly;
    }
}
