/*
 * Adds a tooltip line to hovered items that names a guide for them, and opens that guide when the
 * GuideMe key has been held long enough. The tooltip handler resolves a GuideTarget for the stack
 * and caches it in static fields, together with the screen, level and resource manager it was
 * resolved for. It re-resolves on any change of these, or every 500 ms. The client tick handler
 * reads the key directly and feeds HOLD a key for the current hover, which is null unless the
 * cached target still matches the screen and level and was shown within 150 ms. When HOLD.tick
 * returns true, the target's open action runs.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.datafixers.util.Either;
import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "dimensional_cultivation_core", value = Dist.CLIENT)
public final class PackGuideHotkey {
    private static final GuideHoldState HOLD = new GuideHoldState();
    /**
     * Adapter names that have already been logged, so each failing adapter or target id produces
     * at most one warning per game run.
     */
    private static final Set<String> WARNED = new HashSet<>();
    private static ItemStack lastStack = ItemStack.EMPTY;
    /**
     * Compared by reference, so any new screen, level or resource manager instance counts as a
     * change.
     */
    private static Object lastLevel, lastResources; private static Screen lastScreen;
    /**
     * nextResolve is the time in ms after which the tooltip re-resolves even without a change.
     * seenAt is when the tooltip last showed a target. hoverSerial grows on each change, so HOLD
     * sees a new key even when the target id repeats.
     */
    private static GuideTarget target; private static long nextResolve, seenAt; private static int hoverSerial;
    private static boolean loaded(String mod) { return ModList.get().isLoaded(mod); }
    /**
     * Screens that are not containers count only while JEI's recipe view is open. The key is
     * ignored while JEI search or any focused EditBox has focus, so typing does not start a hold.
     */
    private static boolean usableScreen(Minecraft mc) {
        if (mc.player == null || mc.level == null || !mc.isWindowActive() || mc.screen == null) return false;
        if (!(mc.screen instanceof AbstractContainerScreen) && (!loaded("jei") || !GuideJeiPlugin.recipesOpen())) return false;
        if (loaded("jei") && GuideJeiPlugin.searchFocused()) return false;
        // Walk the focus chain (at most 16 levels) looking for a focused text field
        int depth = 0;
        // The walk descends only through ContainerEventHandler, and any other listener ends it.
        for (GuiEventListener focused = mc.screen.getFocused(); focused != null && depth < 16; focused = focused instanceof ContainerEventHandler h ? h.getFocused() : null, depth++) if (focused instanceof EditBox) return false;
        return true;
    }

    @SubscribeEvent public static void tooltip(RenderTooltipEvent.GatherComponents event) {
        // Returns early without touching the static cache when not on the client thread, when
        // GuideMe is absent, the screen is unusable, the stack is empty or the key is unbound.
        Minecraft mc = Minecraft.getInstance(); if (!mc.isSameThread() || !loaded("guideme") || !usableScreen(mc) || event.getItemStack().isEmpty() || GuideMeGuides.key().isUnbound()) return;
        ItemStack stack = event.getItemStack(); long now = Util.getMillis();
        boolean changed = lastScreen != mc.screen || lastLevel != mc.level || lastResources != mc.getResourceManager() || !ItemStack.isSameItemSameComponents(lastStack, stack);
        // For example, hovering one stack for 1.2 s resolves at 0, 500 and 1000 ms, while moving
        // to a different item resolves at once and bumps hoverSerial.
        if (changed || now >= nextResolve) {
            // The stack is copied so that a later change to the hovered stack cannot alter the
            // comparison baseline.
            if (changed) hoverSerial++; lastStack = stack.copy(); lastScreen = mc.screen; lastLevel = mc.level; lastResources = mc.getResourceManager(); nextResolve = now + 500; target = resolve(stack);
        }
        if (target == null) return;
        seenAt = now; Component line;
        // An unavailable target shows only its dark gray message, with no key hint or progress
        // bar.
        if (target.unavailable() != null) line = target.unavailable().copy().withStyle(ChatFormatting.DARK_GRAY);
        else {
            String key = target.exactPage() ? "guide.dimensional_cultivation_core.page" : "guide.dimensional_cultivation_core.book";
            line = Component.translatable(key, GuideMeGuides.key().getTranslatedKeyMessage(), target.title()).withStyle(ChatFormatting.GRAY);
            // Progress 3 with REQUIRED_TICKS 10 would give three filled blocks, then seven hollow
            // ones, before the hint.
            if (HOLD.progress() > 0) line = Component.literal("▰".repeat(HOLD.progress()) + "▱".repeat(GuideHoldState.REQUIRED_TICKS - HOLD.progress()) + " ").withStyle(ChatFormatting.AQUA).append(line);
        }
        // Inserted at index 1, just under the item name, or at 0 if the list is empty.
        event.getTooltipElements().add(Math.min(1, event.getTooltipElements().size()), Either.left(line));
    }

    @SubscribeEvent public static void tick(ClientTickEvent.Post event) {
        if (!loaded("guideme")) return; Minecraft mc = Minecraft.getInstance();
        InputConstants.Key key = GuideMeGuides.key().getKey();
        // Polls the physical mouse button or key from the window every tick, and an unbound key is
        // never down.
        boolean down = !GuideMeGuides.key().isUnbound() && (key.getType() == InputConstants.Type.MOUSE ? GLFW.glfwGetMouseButton(mc.getWindow().getWindow(), key.getValue()) == GLFW.GLFW_PRESS : key.getType() == InputConstants.Type.KEYSYM && InputConstants.isKeyDown(mc.getWindow().getWindow(), key.getValue()));
        down = down && GuideMeGuides.key().getKeyModifier().isActive(KeyConflictContext.GUI);
        // A null hover key is passed whenever the tooltip is stale, hidden, on another screen or
        // level, or has nothing to open.
        boolean valid = usableScreen(mc) && lastScreen == mc.screen && lastLevel == mc.level && seenRecently(seenAt) && target != null && target.open() != null;
        if (HOLD.tick(down, valid ? hoverSerial + ":" + target.id() : null)) {
            // A failed open logs once per target id and tells the player in chat.
            try { target.open().run(); } catch (RuntimeException | LinkageError e) { warn(target.id(), e); mc.player.displayClientMessage(Component.translatable("guide.dimensional_cultivation_core.failed"), false); }
            // Clearing the target and nextResolve makes the next tooltip resolve again
            // immediately.
            target = null; nextResolve = 0;
        }
        CarriedGuidePages.tick();
        // After leaving a world, drops the references to the old level, screen and stack.
        if (mc.level == null) { lastStack = ItemStack.EMPTY; lastLevel = lastResources = null; lastScreen = null; target = null; }
    }
    /**
     * Clears the cached target and calls invalidate on the bestiary and Mahou adapters, so the
     * next hover resolves against the reloaded resources.
     */
    static void resourcesReloaded() { target = null; nextResolve = 0; BestiaryGuides.invalidate(); MahouGuides.invalidate(); }
    private static boolean seenRecently(long time) { return Util.getMillis() - time <= 150; }

    /**
     * Returns null when GuideMe has its own page. Otherwise an exact Patchouli page wins, then any
     * Oracle target, then a namespace-specific adapter or GuideAPI exact page, then NativeGuides.
     * After those come book-level adapter, Patchouli and Modonomicon results, and finally
     * GuideMe's fallback.
     */
    private static GuideTarget resolve(ItemStack stack) {
        ResourceLocation item = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (GuideMeGuides.hasNativePage(item)) return null;
        GuideTarget patchouli = optional("patchouli", () -> PatchouliGuides.find(stack));
        if (patchouli != null && patchouli.exactPage()) return patchouli;
        GuideTarget oracle = optional("oracle_index", () -> OracleGuides.find(item));
        if (oracle != null) return oracle;
        // The bestiary is consulted only for iceandfire items when the player carries one, and
        // findCarried gives its inventory slot, or -1 if none.
        String namespace = item.getNamespace(); int bestiary = namespace.equals("iceandfire") ? NativeGuides.findCarried("iceandfire:bestiary") : -1;
        GuideTarget page = bestiary >= 0 ? optional("iceandfire", () -> BestiaryGuides.find(item, Minecraft.getInstance().player.getInventory().getItem(bestiary))) : null;
        if (page == null && namespace.equals("mahoutsukai")) page = optional("mahoutsukai", () -> MahouGuides.find(item));
        if (page == null && (namespace.equals("eidolon") || namespace.equals("eidolon_repraised"))) page = optional("eidolon_repraised", () -> EidolonGuides.find(item));
        if (page == null && namespace.equals("malum")) page = optional("malum", () -> MalumGuides.find(item));
        if (page == null) page = optional("guideapi_vp", () -> GuideApiGuides.find(stack));
        if (page != null && page.exactPage()) return page;
        GuideTarget nativeBook = NativeGuides.find(item);
        if (nativeBook != null) return nativeBook;
        if (page != null) return page;
        if (patchouli != null) return patchouli;
        GuideTarget modonomicon = optional("modonomicon", () -> ModonomiconGuides.find(item));
        return modonomicon == null ? GuideMeGuides.fallback(item) : modonomicon;
    }
    /**
     * Returns null if the mod is absent or the lookup throws, including LinkageError from classes
     * missing or changed in the optional mod.
     */
    private static GuideTarget optional(String mod, Supplier<GuideTarget> lookup) {
        if (!loaded(mod)) return null; try { return lookup.get(); } catch (RuntimeException | LinkageError e) { warn(mod, e); return null; }
    }
    static void warn(String adapter, Throwable error) { if (WARNED.add(adapter)) DimensionalCultivationCore.LOGGER.warn("Guide lookup failed for {}; leaving native book controls available", adapter, error); }
}
