// Stand-in for Minecraft's LootPoolSingletonContainer: a loot entry that makes one stack.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public class LootPoolSingletonContainer {
    private final ItemStack stack;

    public LootPoolSingletonContainer(ItemStack stack) {
        this.stack = stack;
    }

    public void createItemStack(Consumer<ItemStack> output, LootContext context) {
        output.accept(stack.copy());
    }
}
