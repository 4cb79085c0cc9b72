/*
 * Delays navigation to an item's page until a guide book screen actually opens. expect arms a
 * pending item and book with a five-second deadline. Each tick waits for a matching screen, then
 * moves to the item's linked section and page through the screen's private fields. The pending
 * state is cleared on success, on a book mismatch or missing link, on timeout, when the world is
 * left, or on any error.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.lang.reflect.Method;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.apache.commons.lang3.tuple.Pair;
import org.cyclops.cyclopscore.infobook.IInfoBook;
import org.cyclops.cyclopscore.infobook.InfoSection;
import org.cyclops.cyclopscore.infobook.ScreenInfoBook;

final class CarriedGuidePages {
	private static ResourceLocation pendingItem;
	private static String pendingBook;
	private static long deadline;

	static void expect(ResourceLocation item, String book) {
		pendingItem = item;
		pendingBook = book;
		deadline = Util.getMillis() + 5000;
	}

	static void clear() {
		pendingItem = null;
		pendingBook = null;
		deadline = 0;
	}

	static void tick() {
		Minecraft mc = Minecraft.getInstance();
		if (pendingItem == null) {
			return;
		}
		// Leaving the world, or waiting past the deadline, drops the request.
		if (mc.level == null || mc.player == null || Util.getMillis() > deadline) {
			clear();
			return;
		}
		try {
			if (pendingBook.equals("eternal_starlight:book")) {
				if (mc.screen != null && mc.screen.getClass().getName()
						.equals("cn.leolezury.eternalstarlight.common.client.gui.screen.BookScreen")) {
					StarlightGuidePages.navigate(mc.screen, pendingItem);
					clear();
				}
				return;
			}
			// While any other screen is open, the request stays pending until the deadline.
			if (!(mc.screen instanceof ScreenInfoBook<?> screen)) {
				return;
			}
			IInfoBook book = (IInfoBook) GuideReflection.field(screen, "infoBook");
			// The book's owning mod id must equal the namespace of the pending book, so "ns:book"
			// expects mod id "ns".
			String expected = ResourceLocation.parse(pendingBook).getNamespace();
			if (!book.getMod().getModId().equals(expected)) {
				clear();
				return;
			}
			Item item = BuiltInRegistries.ITEM.get(pendingItem);
			Pair<InfoSection, Integer> link = book.getConfigLinks().get(item.getDescriptionId());
			if (link != null) {
				// History is pushed only when the section changes, so going back returns to the
				// location shown before.
				if (book.getCurrentSection() != link.getLeft()) {
					book.getHistory().push(new InfoSection.Location(book.getCurrentPage(), book.getCurrentSection()));
				}
				GuideReflection.set(screen, "goToLastPage", false);
				GuideReflection.set(screen, "nextSection", link.getLeft());
				GuideReflection.set(screen, "nextPage", link.getRight());
				Method apply = ScreenInfoBook.class.getDeclaredMethod("applyNavigation");
				apply.setAccessible(true);
				apply.invoke(screen);
			}
			clear();
		} catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
			clear();
			PackGuideHotkey.warn("carried-item-page", error);
		}
	}

}
