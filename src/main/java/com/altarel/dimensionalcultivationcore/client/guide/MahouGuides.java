/*
 * Maps an item to a guidebook topic key and returns a target that opens the guidebook on that
 * topic's page. The set of known keys is read once from a fresh guidebook instance and cached
 * until invalidate. When the action runs, it builds a new instance, finds the page by the same
 * three name fields, sets that page as current, and opens the GUI through the mod's proxy.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

final class MahouGuides {
	private static Set<String> topics;

	static void invalidate() {
		topics = null;
	}

	static GuideTarget find(ResourceLocation item) {
		// Example: "mahoujin_boundary_x" loses its prefix and becomes "x_boundary", "y_barrier"
		// also becomes "y_boundary", and "scroll_raise_enclosure" ends as "enclosure".
		String topic = item.getPath().replaceFirst("^(scroll_|mahoujin_)", "");
		if (topic.startsWith("boundary_")) {
			topic = topic.substring("boundary_".length()) + "_boundary";
		}
		topic = topic.replace("_barrier", "_boundary").replace("raise_enclosure", "enclosure");
		// Whole item families share one topic: powdered items and the grinding tools go to
		// catalysts, attuned items and the attuner to gems, and mana circuits to circuits.
		// Caliburn and morgan go to power_consolidation.
		if (topic.startsWith("powdered_") || List.of("mortar", "pestle", "mortar_and_pestle", "hammer")
				.contains(topic)) {
			topic = "catalysts";
		}
		if (topic.startsWith("attuned_") || topic.equals("attuner")) {
			topic = "gems";
		}
		if (topic.startsWith("mana_circuit")) {
			topic = "circuits";
		}
		if (topic.equals("caliburn") || topic.equals("morgan")) {
			topic = "power_consolidation";
		}
		String key = "mahoutsukai.book." + topic + ".name";
		try {
			if (topics == null) {
				HashSet<String> keys = new HashSet<>();
				for (Object page : (List<?>) GuideReflection.field(newBook(), "pages")) {
					// A page that lacks one of these fields is skipped for that field, and every
					// value present becomes a known key.
					for (String field : List.of("pageNameLang", "pageNameLang2", "spellNameLang")) {
						try {
							keys.add((String) GuideReflection.field(page, field));
						} catch (NoSuchFieldException ignored) {
						}
					}
				}
				topics = Set.copyOf(keys);
			}
			if (!topics.contains(key)) {
				return null;
			}
			return GuideTarget.page("mahoutsukai:" + key,
					Component.translatable("guide.dimensional_cultivation_core.mahoutsukai"), () -> {
						try {
							Minecraft mc = Minecraft.getInstance();
							if (mc.player == null) {
								return;
							}
							Object book = newBook();
							int page = page(book, key);
							if (page < 0) {
								return;
							}
							book.getClass().getMethod("setCurrentPage", int.class).invoke(book, page);
							Object proxy = Class.forName("stepsword.mahoutsukai.MahouTsukaiMod").getField("proxy")
									.get(null);
							Class.forName("stepsword.mahoutsukai.proxy.CommonProxy")
									.getMethod("openGuideGUI", book.getClass(), Player.class)
									.invoke(proxy, book, mc.player);
							Class<?> gui = Class.forName("stepsword.mahoutsukai.render.gui.guide.PageGui");
							// navigateToPage is called only when the opened screen is the page
							// GUI; for any other screen, only setCurrentPage has been applied.
							if (gui.isInstance(mc.screen)) {
								gui.getMethod("navigateToPage", int.class).invoke(mc.screen, page);
							}
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					});
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object newBook() throws ReflectiveOperationException {
		return Class.forName("stepsword.mahoutsukai.item.guide.GuidebookInstance").getConstructor().newInstance();
	}

	/**
	 * Returns the first page index where any of the three name fields equals the key, or -1 if no
	 * page matches.
	 */
	private static int page(Object book, String key) throws ReflectiveOperationException {
		List<?> pages = (List<?>) GuideReflection.field(book, "pages");
		for (int i = 0; i < pages.size(); i++) {
			for (String field : List.of("pageNameLang", "pageNameLang2", "spellNameLang")) {
				try {
					if (key.equals(GuideReflection.field(pages.get(i), field))) {
						return i;
					}
				} catch (NoSuchFieldException ignored) {
				}
			}
		}
		return -1;
	}
}
