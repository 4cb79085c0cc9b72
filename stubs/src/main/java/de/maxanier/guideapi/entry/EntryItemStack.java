// Stand-in for Guide-API's EntryItemStack: an entry with an item icon.
package de.maxanier.guideapi.entry;

import de.maxanier.guideapi.api.IPage;
import de.maxanier.guideapi.api.impl.abstraction.EntryAbstract;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class EntryItemStack extends EntryAbstract {
    public final ItemStack itemStack;

    public EntryItemStack(List<IPage> pageList, ItemStack itemStack) {
        super(pageList);
        this.itemStack = itemStack;
    }
}
