// Stand-in for Industrial Foregoing's DissolutionChamberTile: input slots and an input tank; its recipe check
// searches the server's recipes.
package com.buuz135.industrial.block.core.tile;

import com.buuz135.industrial.recipe.DissolutionChamberRecipe;
import com.hrznstudio.titanium.block.tile.ActiveTile;
import com.hrznstudio.titanium.component.bundle.LockableInventoryBundle;
import com.hrznstudio.titanium.component.fluid.SidedFluidTankComponent;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.state.BlockState;

public class DissolutionChamberTile extends ActiveTile<DissolutionChamberTile> {
    private LockableInventoryBundle<DissolutionChamberTile> input = new LockableInventoryBundle<>(new InventoryComponent<>("input", 8));
    private SidedFluidTankComponent<DissolutionChamberTile> inputFluid = new SidedFluidTankComponent<>();
    private DissolutionChamberRecipe currentRecipe;

    public DissolutionChamberTile(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public void checkForRecipe() {
        // This matches only input slot 0 and never reads the tank, while Industrial Foregoing's
        // dissolution recipes also check their other item inputs and an input fluid.
        currentRecipe = !(level instanceof ServerLevel server) ? null : server.getRecipeManager().getAllRecipesFor(DissolutionChamberRecipe.TYPE)
                .stream().map(RecipeHolder::value).filter(recipe -> recipe.matches(input.getInventory())).findFirst().orElse(null);
    }

    public DissolutionChamberRecipe getCurrentRecipe() {
        return currentRecipe;
    }

    public LockableInventoryBundle<DissolutionChamberTile> getInput() {
        return input;
    }
}
