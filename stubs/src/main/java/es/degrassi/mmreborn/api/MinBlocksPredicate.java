// Stand-in for Modular Machinery Reborn's MinBlocksPredicate: tests a position of a structure against its ingredient.
package es.degrassi.mmreborn.api;

import net.minecraft.world.level.block.state.pattern.BlockInWorld;

public class MinBlocksPredicate {
    public boolean test(BlockIngredient ingredient, BlockInWorld block) {
        return ingredient.test(block);
    }
}
