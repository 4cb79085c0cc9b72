// Stand-in for Quest Shop's ShopCatalog: the loaded offers and categories.
package com.holysweet.questshop.data;

import com.holysweet.questshop.api.ShopCategory;
import com.holysweet.questshop.api.ShopEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class ShopCatalog {
    public static final ShopCatalog INSTANCE = new ShopCatalog();
    private final List<ShopEntry> entries = new ArrayList<>();
    private final Map<ResourceLocation, ShopCategory> categories = new LinkedHashMap<>();

    public List<ShopEntry> allEntries() {
        return entries;
    }

    public Map<ResourceLocation, ShopCategory> categories() {
        return categories;
    }
}
