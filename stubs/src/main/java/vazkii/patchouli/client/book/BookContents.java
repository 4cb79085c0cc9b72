// Stand-in for Patchouli's BookContents: a book's entries and the entry and page that show each item.
package vazkii.patchouli.client.book;

import com.mojang.datafixers.util.Pair;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BookContents {
    public final Map<ResourceLocation, BookEntry> entries = new HashMap<>();
    public final Map<Item, Pair<BookEntry, Integer>> recipeMappings = new HashMap<>();
    public boolean errored;

    public boolean isErrored() {
        return errored;
    }

    public Pair<BookEntry, Integer> getEntryForStack(ItemStack stack) {
        return recipeMappings.get(stack.getItem());
    }
}
