/*
 * Searches GuideAPI books for an entry about an item stack and returns a target that opens that
 * entry or the whole book. Candidate books are those registered in the item's namespace, or whose
 * book item is the stack's item. They are sorted by registry name so the choice is stable.
 * Category and entry visibility for the player and book stack is checked during the search and
 * again in open.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import de.maxanier.guideapi.GuideMod;
import de.maxanier.guideapi.api.GuideAPI;
import de.maxanier.guideapi.api.IPage;
import de.maxanier.guideapi.api.impl.Book;
import de.maxanier.guideapi.api.impl.abstraction.CategoryAbstract;
import de.maxanier.guideapi.api.impl.abstraction.EntryAbstract;
import de.maxanier.guideapi.entry.EntryItemStack;
import de.maxanier.guideapi.page.PageHolderWithLinks;
import de.maxanier.guideapi.page.PageItemStack;

import java.util.Comparator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

final class GuideApiGuides {
	static GuideTarget find(ItemStack stack) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.level == null) {
			return null;
		}
		String namespace = BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace();
		for (Book book : GuideAPI.getBooks().values().stream()
				.filter(b -> b.getRegistryName().getNamespace().equals(namespace)
						|| GuideAPI.getStackFromBook(b).is(stack.getItem()))
				.sorted(Comparator.comparing(b -> b.getRegistryName().toString())).toList()) {
			// Content is initialized before its categories and entries are read.
			book.initializeContent();
			ItemStack bookStack = GuideAPI.getStackFromBook(book);
			if (bookStack.isEmpty()) {
				continue;
			}
			for (CategoryAbstract category : book.getCategoryList()) {
				if (!category.canSee(mc.player, bookStack)) {
					continue;
				}
				for (Map.Entry<ResourceLocation, EntryAbstract> indexed : category.entries.entrySet()) {
					EntryAbstract entry = indexed.getValue();
					if (!entry.canSee(mc.player, bookStack)) {
						continue;
					}
					// An entry matches if its icon is the item, or if any of its pages, once
					// unwrapped, is an item-stack page whose ingredient accepts the stack.
					boolean matches = entry instanceof EntryItemStack icon && icon.itemStack.is(stack.getItem());
					for (IPage page : entry.pageList) {
						IPage unwrapped = unwrap(page);
						if (unwrapped instanceof PageItemStack items && items.ingredient.test(stack)) {
							matches = true;
						}
					}
					if (!matches) {
						continue;
					}
					return GuideTarget.page(
							"guideapi:" + book.getRegistryName() + "/" + indexed.getKey(),
							book.getTitle(),
							() -> open(book, category, entry));
				}
			}
			// Reached when the first book with a non-empty stack has no matching visible entry.
			// The search ends here, and later books are never examined.
			return GuideTarget.book("guideapi:" + book.getRegistryName(), book.getTitle(), () -> {
				LocalPlayer player = Minecraft.getInstance().player;
				if (player != null) {
					GuideMod.PROXY.openGuidebook(player, player.level(), book, GuideAPI.getStackFromBook(book));
				}
			});
		}
		return null;
	}

	private static IPage unwrap(IPage page) {
		try {
			IPage current = page;
			// Follows at most four nested link holders. A page still wrapped after that is
			// returned as it is and fails the item-page test.
			for (int i = 0; i < 4 && current instanceof PageHolderWithLinks; i++) {
				current = (IPage) GuideReflection.field(current, "page");
			}
			return current;
		} catch (ReflectiveOperationException error) {
			throw new IllegalStateException(error);
		}
	}

	private static void open(Book book, CategoryAbstract category, EntryAbstract entry) {
		Minecraft mc = Minecraft.getInstance();
		ItemStack bookStack = GuideAPI.getStackFromBook(book);
		if (mc.player != null && category.canSee(mc.player, bookStack) && entry.canSee(mc.player, bookStack)) {
			GuideMod.PROXY.openEntry(book, category, entry, mc.player, bookStack);
		}
	}

}
