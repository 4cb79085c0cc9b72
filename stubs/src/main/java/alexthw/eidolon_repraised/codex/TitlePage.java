// Stand-in for Eidolon's TitlePage: a chapter's title page naming the item it is about.
package alexthw.eidolon_repraised.codex;

import net.minecraft.world.item.ItemStack;

public class TitlePage extends Page {
    public final ItemStack reference;

    public TitlePage(ItemStack reference) {
        this.reference = reference;
    }
}
