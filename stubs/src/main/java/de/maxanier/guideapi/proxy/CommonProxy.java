// Stand-in for Guide-API's proxy: opening a book or an entry records the entry opened (none for a book).
package de.maxanier.guideapi.proxy;

import de.maxanier.guideapi.api.impl.Book;
import de.maxanier.guideapi.api.impl.abstraction.CategoryAbstract;
import de.maxanier.guideapi.api.impl.abstraction.EntryAbstract;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CommonProxy {
    public EntryAbstract openedEntry;

    public void openGuidebook(Player player, Level level, Book book, ItemStack bookStack) {
        openedEntry = null;
    }

    public void openEntry(Book book, CategoryAbstract category, EntryAbstract entry, Player player, ItemStack bookStack) {
        openedEntry = entry;
    }
}
