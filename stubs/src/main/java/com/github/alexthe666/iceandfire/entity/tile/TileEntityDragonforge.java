// Stand-in for Ice and Fire's TileEntityDragonforge: the forge's fire type, its slots (input, blood, output) and recipes.
package com.github.alexthe666.iceandfire.entity.tile;

import com.github.alexthe666.iceandfire.recipe.DragonForgeRecipe;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityDragonforge extends BlockEntity {
    private static final String[] TYPES = {"fire", "ice", "lightning"};
    public int fireType;
    private final ItemStack[] items = new ItemStack[3];
    private final List<DragonForgeRecipe> recipes = new ArrayList<>();

    public TileEntityDragonforge(BlockPos pos, BlockState state, int fireType) {
        super(null, pos, state);
        this.fireType = fireType;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    // The forge recipes the level's recipe manager holds.
    public List<DragonForgeRecipe> getRecipes() {
        return recipes;
    }

    // The result of the first recipe of this forge's type that takes the input and the blood.
    public ItemStack getCurrentResult(Level level) {
        for (DragonForgeRecipe recipe : getRecipes()) {
            if (recipe.getDragonType().equals(TYPES[fireType]) && recipe.getInput().test(items[0])
                    && recipe.getBlood().test(items[1])) {
                return recipe.getResult().copy();
            }
        }
        return ItemStack.EMPTY;
    }
}
