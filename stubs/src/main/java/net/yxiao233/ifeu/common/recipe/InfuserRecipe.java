// Stand-in for Industrial Foregoing Extended Utilities' InfuserRecipe: an item and a fluid infused into a result.
package net.yxiao233.ifeu.common.recipe;

import com.hrznstudio.titanium.component.fluid.SidedFluidTankComponent;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InfuserRecipe implements Recipe<RecipeInput> {
    public static final RecipeType<InfuserRecipe> TYPE = RecipeType.simple(ResourceLocation.fromNamespaceAndPath("ifeu", "infuser"));

    public final ItemStack input;
    public final FluidStack inputFluid;
    public final ItemStack output;

    public InfuserRecipe(ItemStack input, FluidStack inputFluid, ItemStack output) {
        this.input = input;
        this.inputFluid = inputFluid;
        this.output = output;
    }

    public boolean matches(IItemHandler items, SidedFluidTankComponent<?> tank) {
        ItemStack stack = items.getStackInSlot(0);
        FluidStack fluid = tank.getFluid();
        return stack.is(input.getItem()) && stack.getCount() >= input.getCount()
                && fluid.getFluid() == inputFluid.getFluid() && fluid.getAmount() >= inputFluid.getAmount();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return output;
    }

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
