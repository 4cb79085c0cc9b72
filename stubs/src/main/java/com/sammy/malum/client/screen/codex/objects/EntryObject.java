// Stand-in for Malum's EntryObject: an entry's selectable object on the progression screen.
package com.sammy.malum.client.screen.codex.objects;

import com.sammy.malum.client.screen.codex.BookEntry;
import net.minecraft.world.item.ItemStack;

public class EntryObject extends AbstractSelectableEntryObject {
    public EntryObject(BookEntry entry, ItemStack iconStack, boolean valid) {
        super(entry, iconStack, valid);
    }
}
