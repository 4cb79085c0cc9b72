/*
 * Finds the codex progression entry whose icon is a given item and returns a target that opens
 * that entry's screen. It walks the objects of the progression screen's static instance and keeps
 * selectable entry objects whose icon has the same item and components as the stack. The widget
 * must also be valid for that screen, and its entry must have contents. The first such entry wins,
 * and the action repeats the validity check before opening.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

final class MalumGuides {
	static GuideTarget find(ResourceLocation item) {
		// The stack is built with default components, so an icon that carries extra components
		// does not match.
		return find(new ItemStack(BuiltInRegistries.ITEM.get(item)));
	}

	static GuideTarget find(ItemStack stack) {
		try {
			Class<?> screenType = Class.forName(
					"com.sammy.malum.client.screen.codex.screens.progression.ArcanaProgressionScreen");
			Object holder = screenType.getField("SCREEN").get(null);
			Object screen = holder.getClass().getMethod("getScreen").invoke(holder);
			Object objects = GuideReflection.field(screen, "progressionObjects");
			for (Object widget : (List<?>) objects.getClass().getMethod("getObjects").invoke(objects)) {
				Class<?> base = Class.forName(
						"com.sammy.malum.client.screen.codex.objects.AbstractSelectableEntryObject");
				if (!base.isInstance(widget)) {
					continue;
				}
				ItemStack icon = (ItemStack) base.getField("iconStack").get(widget);
				if (icon == null || !ItemStack.isSameItemSameComponents(icon, stack)) {
					continue;
				}
				Object entry = base.getField("entry").get(widget);
				if (!valid(widget, screen, entry)) {
					continue;
				}
				Class<?> entryType = Class.forName("com.sammy.malum.client.screen.codex.BookEntry");
				return GuideTarget.page("malum:" + entryType.getField("identifier").get(entry),
						Component.translatable("guide.dimensional_cultivation_core.malum"), () -> {
							try {
								if (Minecraft.getInstance().player == null || !valid(widget, screen, entry)) {
									return;
								}
								Class.forName("com.sammy.malum.client.screen.codex.screens.CodexEntryScreen")
										.getMethod("openScreen", entryType).invoke(null, entry);
							} catch (ReflectiveOperationException e) {
								throw new IllegalStateException(e);
							}
						});
			}
			// Null when no valid selectable entry shows the item.
			return null;
		} catch (ReflectiveOperationException error) {
			throw new IllegalStateException(error);
		}
	}

	/**
	 * Both checks must pass: isValid on the widget against the screen, then hasContents on the
	 * entry.
	 */
	private static boolean valid(Object widget, Object screen, Object entry) throws ReflectiveOperationException {
		Class<?> screenBase = Class.forName(
				"com.sammy.malum.client.screen.codex.screens.AbstractMalumCodexScreen");
		return (Boolean) widget.getClass().getMethod("isValid", screenBase).invoke(widget, screen)
				&& (Boolean) entry.getClass().getMethod("hasContents").invoke(entry);
	}

}
