// Stand-in for Ars Nouveau's DominionWand: the item that links source blocks.
package com.hollingsworth.arsnouveau.common.items;

import net.minecraft.world.item.Item;

public class DominionWand extends Item {
    public DominionWand() {
        super(new Item.Properties());
    }
}
