// Stand-in for Ex Deorum's MechanicalHammerBlockEntity: input (0), hammer (1) and output (2); each tick hammers one input.
package thedarkcolour.exdeorum.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;
import thedarkcolour.exdeorum.recipe.hammer.HammerRecipe;

public class MechanicalHammerBlockEntity extends BlockEntity {
    public final ItemStackHandler inventory = new ItemStackHandler(3);

    public MechanicalHammerBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    /**
     * Each call finishes one item at once, needing no energy, progress or hammer in slot 1, unlike
     * Ex Deorum's powered machine.
     */
    public void serverTick() {
        ItemStack input = inventory.getStackInSlot(0);
        HammerRecipe recipe = canFitResultIntoOutput(input);
        if (recipe != null) {
            inventory.insertItem(2, recipe.result().copy(), false);
            input.shrink(1);
        }
    }

    protected HammerRecipe canFitResultIntoOutput(ItemStack input) {
        HammerRecipe recipe = HammerRecipe.find(input);
        return recipe != null && inventory.insertItem(2, recipe.result(), true).isEmpty() ? recipe : null;
    }
}
