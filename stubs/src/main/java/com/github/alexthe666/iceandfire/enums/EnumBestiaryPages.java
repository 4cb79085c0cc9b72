// Stand-in for Ice and Fire's EnumBestiaryPages: the bestiary's chapters with their last page number, and the chapters
// a bestiary stack has unlocked (kept on the stack as a list of chapter ordinals).
package com.github.alexthe666.iceandfire.enums;

import java.util.List;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public enum EnumBestiaryPages {
    INTRODUCTION(0),
    DRAGONS(1),
    MATERIALS(2);

    public static final DataComponentType<List<Integer>> UNLOCKED = DataComponentType.<List<Integer>>builder().build();

    public final int pages;

    EnumBestiaryPages(int pages) {
        this.pages = pages;
    }

    public static List<Integer> getPageIndexes(ItemStack book) {
        return book.getOrDefault(UNLOCKED, List.of());
    }
}
