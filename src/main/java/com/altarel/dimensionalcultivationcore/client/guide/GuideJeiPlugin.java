/*
 * JEI plugin that keeps the runtime in a static field while JEI provides it. It gives this package
 * two checks: whether the ingredient list search has keyboard focus, and whether JEI's recipe
 * screen is the open screen. Both checks return false while no runtime is held.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public final class GuideJeiPlugin implements IModPlugin {
    private static IJeiRuntime runtime;

    @Override
    public ResourceLocation getPluginUid() {
        // JEI uses this identifier to tell this plugin apart from others.
        return ResourceLocation.fromNamespaceAndPath(DimensionalCultivationCore.MOD_ID, "guide_shortcuts");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime available) {
        runtime = available;
    }

    @Override
    public void onRuntimeUnavailable() {
        runtime = null;
    }

    static boolean searchFocused() {
        return runtime != null && runtime.getIngredientListOverlay().hasKeyboardFocus();
    }

    static boolean recipesOpen() {
        return runtime != null && Minecraft.getInstance().screen == runtime.getRecipesGui();
    }
}
