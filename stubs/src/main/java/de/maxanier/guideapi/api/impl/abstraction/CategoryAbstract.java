// Stand-in for Guide-API's CategoryAbstract: a category's entries by id; visible to every reader.
package de.maxanier.guideapi.api.impl.abstraction;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class CategoryAbstract {
    public final Map<ResourceLocation, EntryAbstract> entries = new LinkedHashMap<>();

    public boolean canSee(Player player, ItemStack bookStack) {
        return true;
    }
}
