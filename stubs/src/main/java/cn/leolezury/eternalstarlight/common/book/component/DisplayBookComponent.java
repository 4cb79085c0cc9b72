// Stand-in for Eternal Starlight's DisplayBookComponent: a book component showing items and crafting recipes.
package cn.leolezury.eternalstarlight.common.book.component;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record DisplayBookComponent(Config config) {
    public record Config(ResourceLocation id, List<ItemDisplay> itemDisplays,
            List<CraftingRecipeDisplay> craftingRecipeDisplays) {
    }

    public static final class ItemDisplay {
        private final ItemStack itemStack;

        public ItemDisplay(ItemStack itemStack) {
            this.itemStack = itemStack;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }
    }

    public record CraftingRecipeDisplay(ResourceLocation recipeId) {
    }
}
