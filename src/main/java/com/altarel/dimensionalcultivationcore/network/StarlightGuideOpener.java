/*
 * Opens an Eternal Starlight guide book on the player's client. It reads the book component from
 * the stack and, if present, sends a packet with the book id and a fresh set of the parts this
 * player has unlocked. A stack without the component sends nothing.
 */
package com.altarel.dimensionalcultivationcore.network;

import cn.leolezury.eternalstarlight.common.item.component.GuideBook;
import cn.leolezury.eternalstarlight.common.network.OpenBookPacket;
import cn.leolezury.eternalstarlight.common.platform.ESPlatform;
import cn.leolezury.eternalstarlight.common.registry.ESDataComponents;
import cn.leolezury.eternalstarlight.common.util.ESBookUtil;

import java.util.HashSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/*== Starlight-only boundary ==*/
final class StarlightGuideOpener {
    static void open(ServerPlayer player, ItemStack stack) {
        GuideBook book = stack.get(ESDataComponents.BOOK.get());
        if (book != null) {
            ESPlatform.INSTANCE.sendToClient(player,
                    new OpenBookPacket(book.id(), new HashSet<>(ESBookUtil.getUnlockedParts(player))));
        }
    }
}
