/*
 * Lets a client ask the server to open a guide book carried in a given inventory slot. The slot
 * travels as a single var-int payload. The handler, registered on the mod bus, passes server
 * players to open. open checks the slot range, the allowed book ids and a per-player cooldown,
 * then picks an opener by the item's namespace. Each opener is only called when its mod is loaded.
 */
package com.altarel.dimensionalcultivationcore.network;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid = "dimensional_cultivation_core", bus = EventBusSubscriber.Bus.MOD)
public record OpenCarriedGuide(int slot) implements CustomPacketPayload {
    public static final Type<OpenCarriedGuide> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("dimensional_cultivation_core", "open_carried_guide"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenCarriedGuide> CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, OpenCarriedGuide::slot, OpenCarriedGuide::new);

    /**
     * Registry ids of the only books a request may open; any other item in the slot is ignored.
     */
    private static final Set<String> BOOKS = Set.of(
            "evilcraft:origins_of_darkness",
            "integrateddynamics:on_the_dynamics_of_integration",
            "eternal_starlight:book"
    );
    /**
     * Tick of the last accepted request for each player; weak keys let entries drop once a player
     * object is no longer referenced elsewhere.
     */
    private static final Map<ServerPlayer, Integer> LAST_OPEN = new WeakHashMap<>();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Marking the payload optional lets a connection proceed when the other side lacks it; it
        // is only handled client to server.
        event.registrar("1").optional().playToServer(TYPE, CODEC, (payload, context) -> {
            if (context.player() instanceof ServerPlayer player) open(player, payload.slot());
        });
    }

    /**
     * Combines the range check with the id whitelist; for example, slot 5 of a size-10 inventory
     * holding eternal_starlight:book passes, while slot 10 fails.
     */
    public static boolean permits(String itemId, int slot, int size) {
        return slot >= 0 && slot < size && BOOKS.contains(itemId);
    }

    private static void open(ServerPlayer player, int slot) {
        if (!player.isAlive() || player.isSpectator() || slot < 0 || slot >= player.getInventory().getContainerSize())
            return;
        ItemStack stack = player.getInventory().getItem(slot);
        if (stack.isEmpty() || !permits(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), slot,
                player.getInventory().getContainerSize())) {
            return;
        }
        // Ignore repeated requests within 10 ticks of the last opened book.
        if (player.tickCount - LAST_OPEN.getOrDefault(player, -100) < 10) {
            return;
        }
        LAST_OPEN.put(player, player.tickCount);

        // Only the starlight book has this namespace, so the other two ids go to the Cyclops
        // opener, which needs the slot, while the starlight opener uses the stack alone.
        if (BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("eternal_starlight")) {
            if (ModList.get().isLoaded("eternal_starlight")) StarlightGuideOpener.open(player, stack);
        } else if (ModList.get().isLoaded("cyclopscore")) {
            CyclopsGuideOpener.open(player, slot, stack);
        }
    }
}
