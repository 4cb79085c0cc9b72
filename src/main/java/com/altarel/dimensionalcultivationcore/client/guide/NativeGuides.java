/*
 * Maps an item's namespace to a guide target for a fixed set of mods, each only when the owning
 * mod is loaded; any other namespace yields null. Some books open directly by reflecting into the
 * owning mod's classes. Others must be in the player's inventory, and they open either a local
 * screen over a copy of the stack or a request to the server. Open actions repeat the inventory
 * search at click time, because the stack may have moved or left since the target was built.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import com.altarel.dimensionalcultivationcore.network.OpenCarriedGuide;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;

final class NativeGuides {
    static GuideTarget find(ResourceLocation item) {
        var namespace = item.getNamespace();
        // The guide screen is opened by reflection through the mod's proxy, passing a fresh guide
        // instance and the local player.
        if (namespace.equals("mahoutsukai") && installed("mahoutsukai")) {
            return GuideTarget.book("mahoutsukai:guidebook", title("mahoutsukai"), () -> reflect(() -> {
                var proxy = Class.forName("stepsword.mahoutsukai.MahouTsukaiMod").getField("proxy").get(null);
                var type = Class.forName("stepsword.mahoutsukai.item.guide.GuidebookInstance");
                Class.forName("stepsword.mahoutsukai.proxy.CommonProxy")
                        .getMethod("openGuideGUI", type, Player.class)
                        .invoke(proxy, type.getConstructor().newInstance(), Minecraft.getInstance().player);
            }));
        }
        if (namespace.equals("eternal_starlight") && installed("eternal_starlight")) {
            return serverBook("eternal_starlight:book", "eternal_starlight", item);
        }
        if (namespace.equals("malum") && installed("malum")) {
            return GuideTarget.book("malum:arcana", title("malum"), () -> reflect(() -> {
                var type = Class.forName("com.sammy.malum.client.screen.codex.screens.progression.ArcanaProgressionScreen");
                var book = type.getField("SCREEN").get(null);
                book.getClass().getMethod("openCodexViaItem", boolean.class).invoke(book, false);
            }));
        }
        // Either namespace leads to the same codex, but only the eidolon_repraised mod's presence
        // is checked.
        if ((namespace.equals("eidolon") || namespace.equals("eidolon_repraised")) && installed("eidolon_repraised")) {
            return GuideTarget.book("eidolon:codex", title("eidolon"), () -> reflect(() -> {
                var mod = Class.forName("alexthw.eidolon_repraised.Eidolon");
                var proxy = mod.getField("proxy").get(null);
                Class.forName("alexthw.eidolon_repraised.proxy.ISidedProxy")
                        .getMethod("openCodexGui", Player.class)
                        .invoke(proxy, Minecraft.getInstance().player);
            }));
        }
        if (namespace.equals("iceandfire") && installed("iceandfire")) {
            // The bestiary only opens from a carried copy. Without one, the result is a carry
            // target telling the player to hold the book.
            var slot = findCarried("iceandfire:bestiary");
            if (slot < 0) {
                return GuideTarget.carry("iceandfire:bestiary", title("iceandfire"));
            }
            return GuideTarget.book("iceandfire:bestiary", title("iceandfire"), () -> {
                // If the book has left the inventory by click time, the action does nothing.
                var current = findCarried("iceandfire:bestiary");
                if (current < 0) {
                    return;
                }
                // The screen receives a copy, so anything it does to its stack does not reach the
                // inventory item.
                var book = Minecraft.getInstance().player.getInventory().getItem(current).copy();
                reflect(() -> {
                    var gui = Class.forName("com.github.alexthe666.iceandfire.client.gui.bestiary.GuiBestiary");
                    Minecraft.getInstance().setScreen((Screen) gui.getConstructor(ItemStack.class).newInstance(book));
                });
            });
        }
        if (namespace.equals("evilcraft") && installed("evilcraft")) {
            // Without cyclopscore this returns null, not a carry target.
            return installed("cyclopscore") ? serverBook("evilcraft:origins_of_darkness", "evilcraft", item) : null;
        }
        if ((namespace.equals("integrateddynamics") || namespace.equals("integratedtunnels")
                || namespace.equals("integratedterminals") || namespace.equals("integratedcrafting"))
                && installed("integrateddynamics")) {
            return installed("cyclopscore")
                    ? serverBook("integrateddynamics:on_the_dynamics_of_integration", "integrateddynamics", item) : null;
        }
        return null;
    }

    /**
     * Returns one of three results: a carry target when the book is not held, a disabled target
     * with a server message when the server lacks the channel, or an action that sends the book's
     * slot to the server.
     */
    private static GuideTarget serverBook(String id, String owner, ResourceLocation item) {
        var slot = findCarried(id);
        if (slot < 0) {
            return GuideTarget.carry(id, title(owner));
        }
        var connection = Minecraft.getInstance().getConnection();
        // A null connection, or a server that never registered the payload channel, cannot open
        // the book, so the target has no open action.
        if (connection == null || !connection.hasChannel(OpenCarriedGuide.TYPE)) {
            return new GuideTarget(id, title(owner), false, null, Component.translatable("guide.dimensional_cultivation_core.server"));
        }
        return GuideTarget.book(id, title(owner), () -> {
            var current = findCarried(id);
            if (current >= 0) {
                // The item and book id are recorded with CarriedGuidePages before the packet is
                // sent, and the slot index is found again at click time.
                CarriedGuidePages.expect(item, id);
                PacketDistributor.sendToServer(new OpenCarriedGuide(current));
            }
        });
    }

    /**
     * Scans every inventory slot in order and returns the first non-empty stack whose registry id
     * equals the given id. It returns -1 when there is no player or no match.
     */
    static int findCarried(String id) {
        var player = Minecraft.getInstance().player;
        if (player == null) {
            return -1;
        }
        var location = ResourceLocation.parse(id);
        for (var slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            var stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(location)) {
                return slot;
            }
        }
        return -1;
    }

    private static boolean installed(String id) {
        return ModList.get().isLoaded(id);
    }

    /**
     * Title keys are built as guide.dimensional_cultivation_core plus a dot and the given id.
     */
    private static Component title(String id) {
        return Component.translatable("guide.dimensional_cultivation_core." + id);
    }

    /**
     * Lets the open lambdas throw checked reflection exceptions directly.
     */
    @FunctionalInterface
    private interface ReflectiveOpen {
        void run() throws ReflectiveOperationException;
    }

    /**
     * Checked reflection failures are rethrown as IllegalStateException, so they leave the
     * Runnable unchecked with the cause attached.
     */
    private static void reflect(ReflectiveOpen open) {
        try {
            open.run();
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Native guide API failed", error);
        }
    }
}
