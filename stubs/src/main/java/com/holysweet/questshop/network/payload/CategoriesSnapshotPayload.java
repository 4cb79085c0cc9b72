// Stand-in for Quest Shop's CategoriesSnapshotPayload: the categories and those unlocked.
package com.holysweet.questshop.network.payload;

import com.holysweet.questshop.api.ShopCategory;

import java.util.Map;
import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CategoriesSnapshotPayload(Map<ResourceLocation, ShopCategory> categories, Set<ResourceLocation> unlocked) implements CustomPacketPayload {

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(ResourceLocation.fromNamespaceAndPath("questshop", "categories_snapshot_payload"));
    }
}
