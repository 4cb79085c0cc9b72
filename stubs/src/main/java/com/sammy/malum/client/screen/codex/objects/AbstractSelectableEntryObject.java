// Stand-in for Malum's AbstractSelectableEntryObject: a codex object that shows an icon and opens an entry.
package com.sammy.malum.client.screen.codex.objects;

import com.sammy.malum.client.screen.codex.BookEntry;
import com.sammy.malum.client.screen.codex.screens.AbstractMalumCodexScreen;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractSelectableEntryObject {
    public final BookEntry entry;
    public final ItemStack iconStack;
    private final boolean valid;

    protected AbstractSelectableEntryObject(BookEntry entry, ItemStack iconStack, boolean valid) {
        this.entry = entry;
        this.iconStack = iconStack;
        this.valid = valid;
    }

    public boolean isValid(AbstractMalumCodexScreen screen) {
        return valid;
    }
}
