/*
 * Crafting recipe that repairs exactly one damaged tool, as judged by
 * PackToolRepair.protectedTool, when every other non-empty slot holds a repair material for it.
 * matches just asks assemble for a non-empty result, passing null registries, which assemble never
 * reads. Each material removes repairAmount of damage, floored at zero: damage 100 with three
 * materials and an amount of 25 gives damage 25.
 */
package com.altarel.dimensionalcultivationcore.compat;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class ToolMaterialRepairRecipe extends CustomRecipe {
    public ToolMaterialRepairRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return !assemble(input, null).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack tool = ItemStack.EMPTY;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (PackToolRepair.protectedTool(stack)) {
                // A second protected tool makes the whole grid invalid rather than one of the two
                // being picked.
                if (!tool.isEmpty()) return ItemStack.EMPTY;
                tool = stack;
            }
        }
        if (tool.isEmpty() || !tool.isDamaged()) return ItemStack.EMPTY;

        int materials = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // The identity check skips the tool's own slot. Any other non-empty stack that is not
            // a material for this tool rejects the grid.
            if (stack.isEmpty() || stack == tool) continue;
            if (!PackToolRepair.isMaterial(tool, stack)) return ItemStack.EMPTY;
            materials++;
        }
        if (materials == 0) return ItemStack.EMPTY;

        // The result is a fresh single-count copy, so the input tool stack itself is not changed.
        ItemStack repaired = tool.copyWithCount(1);
        repaired.setDamageValue(Math.max(0, tool.getDamageValue() - materials * PackToolRepair.repairAmount(tool)));
        return repaired;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Any grid with at least two cells can hold the tool plus one material.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return PackToolRepair.REPAIR.get();
    }
}
