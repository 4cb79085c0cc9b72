// Stand-in for Guide-API's EntryAbstract: an entry's pages; visible to every reader.
package de.maxanier.guideapi.api.impl.abstraction;

import de.maxanier.guideapi.api.IPage;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class EntryAbstract {
    public final List<IPage> pageList;

    protected EntryAbstract(List<IPage> pageList) {
        this.pageList = pageList;
    }

    public boolean canSee(Player player, ItemStack bookStack) {
        return true;
    }
}
