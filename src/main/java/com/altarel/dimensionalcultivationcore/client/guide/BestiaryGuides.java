/*
 * Finds a bestiary page that lists an item and returns a target that opens the bestiary GUI on
 * that page. find scans the bestiary text files into INDEX, keyed by item id. It rebuilds the
 * index whenever the client's resource manager instance or language changes, and invalidate forces
 * a rebuild on the next call. Matches count only in chapters the carried stack has unlocked, and
 * the returned action checks that again before opening. Reflection and read failures surface as
 * IllegalStateException.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;

final class BestiaryGuides {
	/**
	 * One listing of an item: the enum constant name of the chapter and the page number inside
	 * that chapter.
	 */
	private record Page(String chapter, int number) {
	}

	/**
	 * Held weakly and compared by identity in find, so a new resource manager triggers a rebuild
	 * without this class keeping the old one alive.
	 */
	private static WeakReference<ResourceManager> resources = new WeakReference<>(null);
	/**
	 * Maps an item id to every page that lists it, in scan order (chapter enum order, then
	 * ascending page number); find returns the first unlocked one.
	 */
	private static final Map<ResourceLocation, List<Page>> INDEX = new HashMap<>();
	private static String language = "";

	static void invalidate() {
		INDEX.clear();
		// A cleared reference no longer matches the live resource manager, so the next find
		// rebuilds the index.
		resources.clear();
		language = "";
	}

	static GuideTarget find(ResourceLocation item, ItemStack carried) {
		try {
			Class<?> type = Class.forName("com.github.alexthe666.iceandfire.enums.EnumBestiaryPages");
			Minecraft mc = Minecraft.getInstance();
			if (resources.get() != mc.getResourceManager() || !language.equals(mc.options.languageCode)) {
				INDEX.clear();
				language = mc.options.languageCode;
				for (Object chapter : type.getEnumConstants()) {
					String name = ((Enum<?>) chapter).name();
					// The pages value is read from each chapter constant, and pages 0 through
					// count inclusive are tried; a page with no file in either language is
					// skipped.
					int count = type.getField("pages").getInt(chapter);
					for (int page = 0; page <= count; page++) {
						String path = name.toLowerCase(Locale.ROOT) + "_" + page + ".txt";
						Optional<Resource> resource = mc.getResourceManager().getResource(
								ResourceLocation.parse("iceandfire:lang/bestiary/" + language + "_0/" + path));
						if (resource.isEmpty()) {
							resource = mc.getResourceManager()
									.getResource(ResourceLocation.parse("iceandfire:lang/bestiary/en_us_0/" + path));
						}
						if (resource.isEmpty()) {
							continue;
						}
						try (BufferedReader reader = resource.get().openAsReader()) {
							for (String line : reader.lines().toList()) {
								String trimmed = line.trim();
								if (!(trimmed.startsWith("<item>") || trimmed.startsWith("<block>") || trimmed.startsWith("<recipe>"))) {
									continue;
								}
								// Example: "<item> <iceandfire:x> note" leaves " <iceandfire:x>
								// note" after the first '>'; trimming and dropping the brackets
								// gives "iceandfire:x note", and the first token "iceandfire:x" is
								// kept.
								String payload = trimmed.substring(trimmed.indexOf('>') + 1).trim()
										.replace("<", "").replace(">", "");
								ResourceLocation id = ResourceLocation.tryParse(payload.split("\\s+")[0]);
								// tryParse gives null for a malformed token, which is skipped,
								// along with ids outside the iceandfire namespace.
								if (id != null && id.getNamespace().equals("iceandfire")) {
									INDEX.computeIfAbsent(id, k -> new ArrayList<>()).add(new Page(name, page));
								}
							}
						}
					}
				}
				resources = new WeakReference<>(mc.getResourceManager());
			}
			// Holds the ordinals of the chapters the carried stack has unlocked, and each match's
			// chapter ordinal must be among them.
			Collection<?> indexes = (Collection<?>) type.getMethod("getPageIndexes", ItemStack.class)
					.invoke(null, carried);
			List<Page> matches = INDEX.getOrDefault(item, List.of());
			if (matches.isEmpty()) {
				// With no indexed page, fixed material paths fall back to MATERIALS pages 0 to 2.
				// Other paths starting with dragonscales_ or dragonbone_ get page 0, and the rest
				// get -1, meaning no fallback.
				int materialPage = switch (item.getPath()) {
					case "dragonbone", "witherbone" -> 0;
					case "witherbone_shard", "fire_dragon_flesh", "ice_dragon_flesh", "lightning_dragon_flesh",
							"fire_dragon_heart", "ice_dragon_heart", "lightning_dragon_heart" -> 1;
					case "dragon_skull_fire", "dragon_skull_ice", "dragon_skull_lightning", "fire_dragon_blood",
							"ice_dragon_blood", "lightning_dragon_blood" -> 2;
					default -> (item.getPath().startsWith("dragonscales_") || item.getPath().startsWith("dragonbone_")) ? 0 : -1;
				};
				if (materialPage >= 0) {
					matches = List.of(new Page("MATERIALS", materialPage));
				}
			}
			for (Page page : matches) {
				Object chapter = Arrays.stream(type.getEnumConstants())
						.filter(e -> ((Enum<?>) e).name().equals(page.chapter())).findFirst().orElseThrow();
				if (!indexes.contains(((Enum<?>) chapter).ordinal())) {
					continue;
				}
				return GuideTarget.page("bestiary:" + page.chapter() + "/" + page.number(),
						Component.translatable("guide.dimensional_cultivation_core.iceandfire"), () -> {
							// Runs when chosen. It works on a copy of the bestiary stack in the
							// found slot and returns quietly if no slot is found or the chapter is
							// not unlocked on that copy.
							try {
								int slot = NativeGuides.findCarried("iceandfire:bestiary");
								if (slot < 0) {
									return;
								}
								ItemStack book = Minecraft.getInstance().player.getInventory().getItem(slot).copy();
								Collection<?> current = (Collection<?>) type.getMethod("getPageIndexes", ItemStack.class)
										.invoke(null, book);
								if (!current.contains(((Enum<?>) chapter).ordinal())) {
									return;
								}
								Screen gui = (Screen) Class.forName(
										"com.github.alexthe666.iceandfire.client.gui.bestiary.GuiBestiary")
										.getConstructor(ItemStack.class).newInstance(book);
								// These fields are set after construction and before setScreen, so
								// the GUI opens on the chapter page rather than its index.
								GuideReflection.set(gui, "index", false);
								GuideReflection.set(gui, "pageType", chapter);
								GuideReflection.set(gui, "bookPage", page.number());
								Minecraft.getInstance().setScreen(gui);
							} catch (ReflectiveOperationException e) {
								throw new IllegalStateException(e);
							}
						});
			}
			return null;
		} catch (ReflectiveOperationException | IOException error) {
			throw new IllegalStateException(error);
		}
	}

}
