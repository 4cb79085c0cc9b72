/*
 * Searches a guide screen's unlocked pages for the first display component that shows a given item
 * and jumps the screen to it, reaching every screen and component member through reflection.
 * navigate walks each spread's list of components and skips any whose config class is not a
 * DisplayBookComponent config. A component matches if one of its item displays holds a stack of
 * the item, or if one of its crafting displays names a recipe whose result is the item. The first
 * match ends the search, and if nothing matches the screen is left unchanged.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

/** Finds the guide page that displays an item and jumps to it through reflection. */
final class StarlightGuidePages {
    static void navigate(Object screen, ResourceLocation itemId) throws ReflectiveOperationException {
        Minecraft mc = Minecraft.getInstance();
        Item item = BuiltInRegistries.ITEM.get(itemId);

        // Each element of unlockedComponents is itself a list of components, one list per spread,
        // so two nested loops are needed.
        List<?> spreads = (List<?>) GuideReflection.field(screen, "unlockedComponents");

        for (Object spread : spreads) {
            for (Object rawComponent : (List<?>) spread) {
                Object displayConfig = rawComponent.getClass().getMethod("config").invoke(rawComponent);
                if (!displayConfig.getClass().getName().endsWith("DisplayBookComponent$Config")) continue;

                boolean matches = false;
                List<?> itemDisplays = (List<?>) displayConfig.getClass().getMethod("itemDisplays").invoke(displayConfig);
                for (Object display : itemDisplays) {
                    // getDeclaredMethod only finds a method declared on the display's own class,
                    // and setAccessible lets it be invoked even when it is not public.
                    Method getStack = display.getClass().getDeclaredMethod("getItemStack");
                    getStack.setAccessible(true);
                    if (((ItemStack) getStack.invoke(display)).is(item)) matches = true;
                }

                List<?> craftingDisplays = (List<?>) displayConfig.getClass().getMethod("craftingRecipeDisplays").invoke(displayConfig);
                for (Object display : craftingDisplays) {
                    ResourceLocation recipeId = (ResourceLocation) GuideReflection.field(display, "recipeId");
                    // A recipe id the level's recipe manager does not know gives an empty
                    // Optional, and that display is skipped.
                    Optional<RecipeHolder<?>> recipe = mc.level.getRecipeManager().byKey(recipeId);
                    if (recipe.isPresent()
                            && recipe.get().value().getResultItem(mc.level.registryAccess()).is(item)) {
                        matches = true;
                    }
                }

                if (matches) {
                    ResourceLocation componentId = (ResourceLocation) displayConfig.getClass().getMethod("id").invoke(displayConfig);
                    // The component id from the config is what the screen uses to locate the page,
                    // and the boolean is passed through unchanged.
                    screen.getClass().getMethod("jumpToComponent", ResourceLocation.class, boolean.class).invoke(screen, componentId, true);
                    return;
                }
            }
        }
    }
}
