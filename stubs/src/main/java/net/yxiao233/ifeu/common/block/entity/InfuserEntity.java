// Stand-in for Industrial Foregoing Extended Utilities' InfuserEntity: an input slot, a fluid tank with its
// helper slots and an output slot; each server tick it finds its recipe and finishes it while it can increase.
package net.yxiao233.ifeu.common.block.entity;

import com.hrznstudio.titanium.block.tile.ActiveTile;
import com.hrznstudio.titanium.component.bundle.TankInteractionBundle;
import com.hrznstudio.titanium.component.fluid.SidedFluidTankComponent;
import com.hrznstudio.titanium.component.inventory.SidedInventoryComponent;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.yxiao233.ifeu.common.recipe.InfuserRecipe;

public class InfuserEntity extends ActiveTile<InfuserEntity> {
    private SidedInventoryComponent<InfuserEntity> input = new SidedInventoryComponent<>("input", 1);
    private SidedInventoryComponent<InfuserEntity> output = new SidedInventoryComponent<>("output", 1);
    private SidedFluidTankComponent<InfuserEntity> inputFluid = new SidedFluidTankComponent<>();
    private InfuserRecipe currentRecipe;

    public InfuserEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
        addInventory(input);
        addInventory(output);
        addBundle(new TankInteractionBundle<>(() -> Optional.of(inputFluid), 0, 0, this, 10));
    }

    @Override
    public void serverTick(Level level, BlockPos pos, BlockState state, InfuserEntity blockEntity) {
        if (currentRecipe == null) {
            checkForRecipe();
        }
        if (canIncrease()) {
            onFinish().run();
        }
        super.serverTick(level, pos, state, blockEntity);
    }

    public SidedFluidTankComponent<InfuserEntity> getInputFluid() {
        return inputFluid;
    }

    protected void checkForRecipe() {
        currentRecipe = !(level instanceof ServerLevel server) ? null : server.getRecipeManager().getAllRecipesFor(InfuserRecipe.TYPE)
                .stream().map(RecipeHolder::value).filter(recipe -> recipe.matches(input, inputFluid)).findFirst().orElse(null);
    }

    public boolean canIncrease() {
        return currentRecipe != null;
    }

    /** The finish action: takes the recipe's item and fluid, puts out its result and looks for the next recipe. */
    public Runnable onFinish() {
        return () -> {
            input.getStackInSlot(0).shrink(currentRecipe.input.getCount());
            inputFluid.getFluid().shrink(currentRecipe.inputFluid.getAmount());
            output.insertItem(0, currentRecipe.output.copy(), false);
            checkForRecipe();
        };
    }
}
