/*
 * Finds the codex entry for an item and returns a target that opens the codex at that item's title
 * page. Entries come from a static item-to-entry map. An entry must be unlocked both when it is
 * found and again when the action runs.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

final class EidolonGuides {
	static GuideTarget find(ResourceLocation item) {
		try {
			Class<?> chapters = Class.forName("alexthw.eidolon_repraised.codex.CodexChapters");
			Object entry = ((Map<?, ?>) chapters.getField("itemToEntryMap").get(null))
					.get(BuiltInRegistries.ITEM.get(item));
			if (entry == null || !unlocked(entry)) {
				return null;
			}
			Object chapter = GuideReflection.field(entry, "chapter");
			int page = 0;
			int size = (Integer) chapter.getClass().getMethod("size").invoke(chapter);
			for (int i = 0; i < size; i++) {
				Object candidate = chapter.getClass().getMethod("get", int.class).invoke(chapter, i);
				if (candidate != null && candidate.getClass().getSimpleName().equals("TitlePage")) {
					ItemStack reference = (ItemStack) GuideReflection.field(candidate, "reference");
					if (reference.is(BuiltInRegistries.ITEM.get(item))) {
						// Rounds the index down to an even page: index 5 gives 4, and index 4
						// stays 4. With no matching title page, the entry opens at page 0.
						page = i - i % 2;
						break;
					}
				}
			}
			// An effectively final copy of the page, so the lambda can capture it.
			int targetPage = page;
			return GuideTarget.page("eidolon:" + item + "/" + page,
					Component.translatable("guide.dimensional_cultivation_core.eidolon"), () -> {
						try {
							// Checked again when the action runs, so a missing player or a locked
							// entry opens nothing.
							if (Minecraft.getInstance().player == null || !unlocked(entry)) {
								return;
							}
							Class.forName("alexthw.eidolon_repraised.codex.CodexGui")
									.getMethod("openToEntry", chapter.getClass(), int.class)
									.invoke(null, chapter, targetPage);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					});
		} catch (ReflectiveOperationException error) {
			throw new IllegalStateException(error);
		}
	}

	/**
	 * Calls isUnlocked reflectively and unboxes the Boolean result.
	 */
	private static boolean unlocked(Object entry) throws ReflectiveOperationException {
		return (Boolean) entry.getClass().getMethod("isUnlocked").invoke(entry);
	}

}
