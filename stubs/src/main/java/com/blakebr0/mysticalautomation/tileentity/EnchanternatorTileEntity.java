// Stand-in for Mystical Automation's EnchanternatorTileEntity: two bulk inputs, the item and the output, a selected
// level and the recipe its inputs match; each tick it crafts once.
package com.blakebr0.mysticalautomation.tileentity;

import com.blakebr0.cucumber.helper.StackHelper;
import com.blakebr0.cucumber.inventory.BaseItemStackHandler;
import com.blakebr0.mysticalagriculture.api.crafting.IEnchanterRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EnchanternatorTileEntity extends BlockEntity {
    private final BaseItemStackHandler inventory = new BaseItemStackHandler(4);
    private int selectedLevel = 1;
    public IEnchanterRecipe recipe;

    public EnchanternatorTileEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
        inventory.addSlotLimit(0, 512);
        inventory.addSlotLimit(1, 512);
    }

    public BaseItemStackHandler getInventory() {
        return inventory;
    }

    public int getSelectedLevel() {
        return selectedLevel;
    }

    public void setSelectedLevel(int selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, EnchanternatorTileEntity machine) {
        BaseItemStackHandler inventory = machine.inventory;
        if (machine.recipe == null) {
            return;
        }
        RecipeInput input = inventory.toRecipeInput();
        ItemStack result = machine.recipe.assemble(input, machine.recipe.getMaxResultEnchantmentLevel(input));
        if (!StackHelper.canCombineStacks(result, inventory.getStackInSlot(3))) {
            return;
        }
        for (int slot = 0; slot < 3; slot++) {
            inventory.setStackInSlot(slot, StackHelper.shrinkAndRetainContainer(inventory.getStackInSlot(slot), 1));
        }
        inventory.setStackInSlot(3, StackHelper.combineStacks(result, inventory.getStackInSlot(3)));
    }
}
